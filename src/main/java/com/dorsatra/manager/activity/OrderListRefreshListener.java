/*
 * On pull to refresh, reloads the currently selected month from its first page.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class OrderListRefreshListener implements OnRefreshListener {
    final OrderListActivity activity;

    OrderListRefreshListener(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public void onRefresh() {
        // Resetting the index to 0 makes the list callback clear the old rows instead of appending
        // to them.
        activity.pageIndex = 0;
        activity.loadMonthOrders(activity.currentYear, activity.currentMonth);
    }
}
