/*
 * Requests the next page of orders when the list reaches its end; page is not reset, so the
 * results are appended.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class OrderLoadMoreListener implements OnLoadMoreListener {
    final OrderFragment fragment;
    OrderLoadMoreListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadOrders();
    }
}
