/*
 * Asks the fragment for its next page when the list scrolls to its end; page is left as it is, so
 * the query continues after the rows already shown.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

/**
 * Loads the next page.
 */
class DepositLoadMoreListener implements OnLoadMoreListener {
    final DepositFragment fragment;
    DepositLoadMoreListener(DepositFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadDeposits();
    }
}
