package com.dorsatra.manager.widget.refresh;

import android.widget.AbsListView;

/**
 * Passes each scroll of the list to SwipeRefreshListView so it can see whether the footer shows.
 */
class SwipeRefreshListScrollListener implements AbsListView.OnScrollListener {
    final SwipeRefreshListView view;

    SwipeRefreshListScrollListener(SwipeRefreshListView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is the last visible position, counting header and footer rows. For example, first 5
        // with 4 visible gives 8, which is the footer when totalItemCount is 9.
        view.checkLoadMore(firstVisibleItem + visibleItemCount - 1, totalItemCount);
    }
}
