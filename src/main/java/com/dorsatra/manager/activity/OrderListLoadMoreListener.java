/*
 * Loads the next page of the currently selected month when the list asks for more. The page index
 * is whatever the previous load's callback advanced it to.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class OrderListLoadMoreListener implements OnLoadMoreListener {
    final OrderListActivity activity;

    OrderListLoadMoreListener(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMonthOrders(activity.currentYear, activity.currentMonth);
    }
}
