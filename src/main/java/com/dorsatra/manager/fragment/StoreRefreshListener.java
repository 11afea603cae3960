package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

/**
 * Resetting page to 0 makes the callback replace the list rather than append. A page still
 * loading then sees the reset and loads the first page in its place.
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
