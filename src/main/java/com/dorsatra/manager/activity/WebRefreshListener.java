/*
 * Pull-to-refresh handler for the web screen. It reloads the WebView and stops the refresh spinner
 * straight away, without waiting for the reload to finish.
 */
package com.dorsatra.manager.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class WebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebActivity activity;
    final SwipeRefreshLayout refreshLayout;

    WebRefreshListener(WebActivity activity, SwipeRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh() {
        this.activity.webView.reload();
        this.refreshLayout.setRefreshing(false);
    }
}
