/*
 * Load-more listener given to the image list; it holds the fragment it was created for.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.OnLoadMoreListener;

class ImageListLoadListener implements OnLoadMoreListener {
   final ImageListFragment fragment;

   ImageListLoadListener(ImageListFragment imageListFragment) {
      this.fragment = imageListFragment;
   }

   @Override
   public void onLoadMore() {
   }
}
