/*
 * Pull-to-refresh sets page back to 0, so the query starts at the first row and the callback
 * replaces the list instead of appending to it.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class OrderRefreshListener implements OnRefreshListener {
    final OrderFragment fragment;

    OrderRefreshListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.loadOrders();

    }
}
