/*
 * Calls HomeActivity.loadStore each time the user pulls to refresh. The layout keeps showing its
 * spinner until setRefreshing(false) is called.
 */
package com.dorsatra.manager.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeActivity activity;

    HomeRefreshListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadStore();
    }
}
