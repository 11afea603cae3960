package com.dorsatra.manager.activity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Shows the month's total order count once the object arrives.
 */
class MonthOrderCountCallback implements GetCallback<ParseObject> {
    final OrderListActivity activity;

    MonthOrderCountCallback(OrderListActivity orderlistactivity) {
        activity = orderlistactivity;
    }

    @Override
    public void done(ParseObject obj, ParseException throwable) {
        showMonthOrderCount(obj, throwable);
    }

    public void showMonthOrderCount(ParseObject parseobject, ParseException parseexception) {
        // A month with no record (no object) has 0 orders.
        activity.totalEarnings.setText((new StringBuilder()).append("本月总订单:").append(parseobject == null ? 0 : parseobject.getInt("orderCount")).toString());
    }
}
