package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.OnLoadListener;

/**
 * Load-more does nothing; all rows come from setData.
 */
class KeyValueLoadListener implements OnLoadListener {
   final KeyValueFragment fragment;

   KeyValueLoadListener(KeyValueFragment keyValueFragment) {
      this.fragment = keyValueFragment;
   }

   @Override
   public void onLoadMore() {
   }
}
