/*
 * On pull to refresh, restarts the withdrawal records at page 0, which makes the load callback
 * clear the old rows first.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class OutMoneyRefreshListener implements OnRefreshListener {
    final OutMoneyActivity activity;

    OutMoneyRefreshListener(OutMoneyActivity outMoneyActivity) {
        activity = outMoneyActivity;
    }

    @Override
    public void onRefresh() {
        activity.page = 0;
        activity.loadWithdrawRecords();
    }
}
