/*
 * Loads the next page of the current keyword's search. The page counter set by the previous
 * results callback decides which page that is.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class SearchStoreLoadMoreListener implements OnLoadMoreListener {
    final SearchStoreActivity activity;

    SearchStoreLoadMoreListener(SearchStoreActivity searchStoreActivity) {
        activity = searchStoreActivity;
    }

    @Override
    public void onLoadMore() {
        activity.search(activity.keyword);
    }
}
