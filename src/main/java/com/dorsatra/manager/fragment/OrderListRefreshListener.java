/*
 * Pull-to-refresh for orders: rewinds to page 0 so the reload replaces the list instead of
 * appending to it.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class OrderListRefreshListener implements OnRefreshListener {

    final OrderListFragment fragment;

    OrderListRefreshListener(final OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.loadOrders();
    }

}
