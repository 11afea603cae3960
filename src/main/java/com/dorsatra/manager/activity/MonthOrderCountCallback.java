/*
 * Receives the result of a single-object Parse fetch for a month's log and shows that month's
 * orderCount, after a fixed label prefix, in the order list activity's totalEarnings view.
 */
package com.dorsatra.manager.activity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class MonthOrderCountCallback implements GetCallback<ParseObject> {
    final OrderListActivity activity;

    MonthOrderCountCallback(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        showMonthOrderCount(object, e);
    }

    /**
     * The exception is not read, so whenever the object comes back null the count shown is 0.
     */
    public void showMonthOrderCount(ParseObject monthLog, ParseException e) {
        // A month with no record (no object) has 0 orders.
        activity.totalEarnings.setText("本月总订单:" + (monthLog == null ? 0 : monthLog.getInt("orderCount")));
    }
}
