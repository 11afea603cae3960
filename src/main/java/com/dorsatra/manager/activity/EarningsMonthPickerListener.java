/*
 * Click handler that opens a full-screen popup under the title bar listing the current month and
 * the three before it. Each label gets its own select listener sharing the same dates list and
 * window. Picking one reloads that month's earnings and closes the popup, while a tap on the popup
 * background only closes it.
 */
package com.dorsatra.manager.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.dorsatra.manager.R;

class EarningsMonthPickerListener
  implements View.OnClickListener
{
  final EarningsListActivity activity;

  EarningsMonthPickerListener(EarningsListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // The current month and the three before it
    List dates = new ArrayList<>();
    Calendar calendar = Calendar.getInstance();
    // The select listeners parse the labels back with this same pattern, so a change here must be
    // made there too.
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
    dates.add(format.format(calendar.getTime()));
    // Moving to day 1 first keeps each month step from spilling over; on day 31, stepping back
    // into a 30-day month would normalise forward and repeat a label.
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    // Setting the month to -1 in January rolls to December of the previous year by lenient
    // normalisation.
    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
    dates.add(format.format(calendar.getTime()));
    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
    dates.add(format.format(calendar.getTime()));
    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
    dates.add(format.format(calendar.getTime()));
    // Inflated from the application context with no parent.
    View contentView = LayoutInflater.from(this.activity.getApplication()).inflate(R.layout.popup_orders_date, null);
    // Full size both ways; focusable so outside taps and back can close it.
    PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    // Uses a ColorDrawable made from the given ARGB int; a background is also needed for outside
    // taps to dismiss the popup on older platforms.
    window.setBackgroundDrawable(new ColorDrawable(1996488704));
    window.setTouchable(true);
    window.setOutsideTouchable(true);
    // The root view catches taps that miss the month labels and only dismisses.
    contentView.setOnClickListener(new MonthPickerDismissListener(this, window));
    TextView firstMonthView = (TextView)contentView.findViewById(R.id.month_first_tv);
    TextView secondMonthView = (TextView)contentView.findViewById(R.id.month_second_tv);
    TextView thirdMonthView = (TextView)contentView.findViewById(R.id.month_third_tv);
    TextView fourthMonthView = (TextView)contentView.findViewById(R.id.month_fourth_tv);
    // Labels run newest first, with index 0 as the current month.
    firstMonthView.setText((CharSequence)dates.get(0));
    secondMonthView.setText((CharSequence)dates.get(1));
    thirdMonthView.setText((CharSequence)dates.get(2));
    fourthMonthView.setText((CharSequence)dates.get(3));
    firstMonthView.setOnClickListener(new EarningsMonthSelectFirstListener(this, dates, window));
    secondMonthView.setOnClickListener(new EarningsMonthSelectSecondListener(this, dates, window));
    thirdMonthView.setOnClickListener(new EarningsMonthSelectThirdListener(this, dates, window));
    fourthMonthView.setOnClickListener(new EarningsMonthSelectFourthListener(this, dates, window));
    // Anchored directly below the title bar with no offset.
    window.showAsDropDown(this.activity.titleBar, 0, 0);
  }
}
