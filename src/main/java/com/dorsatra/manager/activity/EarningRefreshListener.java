/*
 * Starts a reload of the earnings data when the user pulls to refresh, by calling the activity's
 * refresh.
 */
package com.dorsatra.manager.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class EarningRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyEarningActivity activity;

    EarningRefreshListener(MyEarningActivity myEarningActivity) {
        this.activity = myEarningActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.refresh();
    }
}
