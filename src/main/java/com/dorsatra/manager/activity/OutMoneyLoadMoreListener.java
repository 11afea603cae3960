/*
 * Asks the withdrawal screen for its next page of records. The page counter advanced by the
 * previous successful load decides which page that is.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class OutMoneyLoadMoreListener implements OnLoadMoreListener {
    final OutMoneyActivity activity;

    OutMoneyLoadMoreListener(OutMoneyActivity outMoneyActivity) {
        activity = outMoneyActivity;
    }

    @Override
    public void onLoadMore() {
        activity.loadWithdrawRecords();
    }
}
