package com.dorsatra.manager.widget.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Passes a pull-to-refresh on to the screen's listener once SwipeRefreshListView has started its
 * list over: load-more is on again until a page says it is the last.
 */
class SwipeRefreshStartListener implements SwipeRefreshLayout.OnRefreshListener {
    final SwipeRefreshListView view;
    final SwipeRefreshLayout.OnRefreshListener listener;

    SwipeRefreshStartListener(SwipeRefreshListView view, SwipeRefreshLayout.OnRefreshListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        // The reset comes before the screen's listener. A listener that calls setNoMoreData
        // straight away therefore keeps that state.
        view.setHasMoreData();
        listener.onRefresh();
    }
}
