/*
 * Setting page before the call makes the query skip no rows; if a load is already running,
 * loadDeposits returns and nothing new starts.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

/**
 * Resets page and reloads from the first page.
 */
class DepositRefreshListener implements OnRefreshListener{
    final DepositFragment fragment;
    DepositRefreshListener(DepositFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.loadDeposits();
    }
}
