/*
 * Applies the third label, two months before the current one, to the order list. It parses the
 * label back to a date, resets paging to the first page and stores the year and month on the
 * activity. It then reloads that month's orders and month log, and closes the popup.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.PopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class OrderListMonthSelectThirdListener implements View.OnClickListener {
    final OrderListMonthPickerListener monthPicker;
    final List months;
    final PopupWindow popup;

    OrderListMonthSelectThirdListener(OrderListMonthPickerListener monthPickerClickListener, List monthList, PopupWindow popupWindow) {
        this.monthPicker = monthPickerClickListener;
        this.months = monthList;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
        try {
            Date date = monthFormat.parse((String) this.months.get(2));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            this.monthPicker.activity.pageIndex = 0;
            this.monthPicker.activity.currentYear = calendar.get(Calendar.YEAR);
            // The stored month is zero-based: a label for month 01 gives 0 here and to
            // loadMonthOrders, while queryMonthLog receives 1.
            this.monthPicker.activity.currentMonth = calendar.get(Calendar.MONTH);
            this.monthPicker.activity.loadMonthOrders(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            this.monthPicker.activity.queryMonthLog(calendar.get(Calendar.YEAR), 1 + calendar.get(Calendar.MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Closing happens after the reload calls and also after a parse failure, which reloads
        // nothing.
        this.popup.dismiss();
    }


}
