/*
 * Load-more listener given to the key-value list; it holds the fragment it was created for.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.OnLoadMoreListener;

class KeyValueLoadListener implements OnLoadMoreListener {
   final KeyValueFragment fragment;

   KeyValueLoadListener(KeyValueFragment keyValueFragment) {
      this.fragment = keyValueFragment;
   }

   @Override
   public void onLoadMore() {
   }
}
