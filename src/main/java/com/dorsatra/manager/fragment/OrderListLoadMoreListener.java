/*
 * Load-more hook for the order list: requests the next page, and the request is ignored while a
 * query is already running.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class OrderListLoadMoreListener implements OnLoadMoreListener {

    final OrderListFragment fragment;

    OrderListLoadMoreListener(final OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadOrders();
    }

}
