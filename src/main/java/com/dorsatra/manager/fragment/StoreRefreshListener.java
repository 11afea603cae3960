package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

/**
 * Resetting page to 0 makes the callback replace the list rather than append.
 */
class StoreRefreshListener implements OnRefreshListener{
   final StoreTeamFragment fragment;

   StoreRefreshListener(StoreTeamFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRefresh() {
      fragment.page = 0;
      fragment.loadStores();
   }
}
