/*
 * Opens a full-screen month chooser under the order list's title bar. It formats the current month
 * and the three before it as "yyyy年MM月" labels, newest first, and shows them in four text views of
 * a popup. Each label is wired to a listener that reloads orders for that month, and a tap
 * elsewhere on the popup view closes it. The same label list is shared with the select listeners,
 * which parse the chosen label back into a year and month.
 */
package com.dorsatra.manager.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsatra.manager.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class OrderListMonthPickerListener implements View.OnClickListener {
    final OrderListActivity activity;

    OrderListMonthPickerListener(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public void onClick(View view) {
        List months = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
        months.add(monthFormat.format(calendar.getTime()));
        // Moving to day 1 first keeps each step back from rolling forward. On day 31, a previous
        // month with 30 days would overflow to day 1 of the current month, and that label would
        // repeat.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Setting the month to -1 in January rolls back to December of the previous year, as the
        // calendar is lenient.
        calendar.set(Calendar.MONTH, -1 + calendar.get(Calendar.MONTH));
        // Each set subtracts one from the month just reached, so the four labels are consecutive
        // months.
        months.add(monthFormat.format(calendar.getTime()));
        calendar.set(Calendar.MONTH, -1 + calendar.get(Calendar.MONTH));
        months.add(monthFormat.format(calendar.getTime()));
        calendar.set(Calendar.MONTH, -1 + calendar.get(Calendar.MONTH));
        months.add(monthFormat.format(calendar.getTime()));
        View popupView = LayoutInflater.from(activity.getApplication()).inflate(R.layout.popup_orders_date, null);
        // MATCH_PARENT both ways, so the popup covers the full area; the final true makes it
        // focusable.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(1996488704));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        TextView firstMonth = (TextView) popupView.findViewById(R.id.month_first_tv);
        TextView secondMonth = (TextView) popupView.findViewById(R.id.month_second_tv);
        TextView thirdMonth = (TextView) popupView.findViewById(R.id.month_third_tv);
        TextView fourthMonth = (TextView) popupView.findViewById(R.id.month_fourth_tv);
        firstMonth.setText((CharSequence) months.get(0));
        secondMonth.setText((CharSequence) months.get(1));
        thirdMonth.setText((CharSequence) months.get(2));
        fourthMonth.setText((CharSequence) months.get(3));
        // A tap on the popup view that no month label takes closes the popup.
        popupView.setOnClickListener(new PopupDismissListener(this, popupWindow));
        firstMonth.setOnClickListener(new OrderListMonthSelectFirstListener(this, months, popupWindow));
        secondMonth.setOnClickListener(new OrderListMonthSelectSecondListener(this, months, popupWindow));
        thirdMonth.setOnClickListener(new OrderListMonthSelectThirdListener(this, months, popupWindow));
        fourthMonth.setOnClickListener(new OrderListMonthSelectFourthListener(this, months, popupWindow));
        // Anchored below titleBar at its left edge, with no offset.
        popupWindow.showAsDropDown(activity.titleBar, 0, 0);
    }
}
