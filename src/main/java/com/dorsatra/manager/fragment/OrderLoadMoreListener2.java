package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

/**
 * Requests the next page; repeated calls during a load are ignored by loadOrders.
 */
class OrderLoadMoreListener2 implements OnLoadMoreListener {

    final OrderListFragment fragment;

    OrderLoadMoreListener2(final OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadOrders();
    }

}
