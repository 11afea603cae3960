/*
 * Loads the next page of team rewards when the list reaches its end; page is kept, so
 * StoreQueryCallback appends the rows.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class StoreLoadMoreListener implements OnLoadMoreListener {
   final StoreTeamFragment fragment;
   StoreLoadMoreListener(StoreTeamFragment storeTeamFragment) {
      this.fragment = storeTeamFragment;
   }

   @Override
   public void onLoadMore() {
      fragment.loadStores();
   }
}
