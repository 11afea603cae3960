/*
 * Handles a tap on the fourth entry of the month picker popup. It parses that entry's
 * year-and-month text, makes that month current starting from page 0, starts both the order query
 * and the month-log query, and then closes the popup.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.PopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class OrderListMonthSelectFourthListener implements View.OnClickListener {
    final OrderListMonthPickerListener owner;
    final List months;
    final PopupWindow popup;

    OrderListMonthSelectFourthListener(OrderListMonthPickerListener monthPickerClickListener, List monthList, PopupWindow popupWindow) {
        owner = monthPickerClickListener;
        months = monthList;
        popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
       SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
        try {
            // Index 3 is the fourth entry. Its text must match the pattern above; otherwise parse
            // throws, and nothing is reset or reloaded.
            Date date = monthFormat.parse((String) months.get(3));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            owner.activity.pageIndex = 0;
            owner.activity.currentYear = calendar.get(Calendar.YEAR);
            // Calendar months are 0-based, so March is 2. The order query gets this value, while
            // the month-log query below gets it plus one, which is 3 for March.
            owner.activity.currentMonth = calendar.get(Calendar.MONTH);
            owner.activity.loadMonthOrders(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            owner.activity.queryMonthLog(calendar.get(Calendar.YEAR), 1 + calendar.get(Calendar.MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The popup is dismissed even when parsing failed.
        popup.dismiss();
    }
}
