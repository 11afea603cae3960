/*
 * Click handler for the second label, the previous month. It parses the label into a year and
 * 0-based month, stores them on the activity, and reloads the payments list and the monthly
 * earnings total.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.PopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class EarningsMonthSelectSecondListener
  implements View.OnClickListener
{
  final EarningsMonthPickerListener outer;
  final List dates;
  final PopupWindow window;

  EarningsMonthSelectSecondListener(EarningsMonthPickerListener outer, List dates, PopupWindow window)
  {
    this.outer = outer;
    this.dates = dates;
    this.window = window;
  }
  
  @Override
  public void onClick(View view)
  {
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
    try
    {
      // Index 1 is the month before the current one.
      Date date = format.parse((String)this.dates.get(1));
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      // Reset so the find callback replaces the rows.
      this.outer.activity.pageIndex = 0;
      this.outer.activity.year = calendar.get(Calendar.YEAR);
      this.outer.activity.month = calendar.get(Calendar.MONTH);
      this.outer.activity.loadPayments(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
      // The month is sent 1-based here, for example 0-based 4 is sent as 5.
      this.outer.activity.loadMonthEarnings(this.outer.activity.year, this.outer.activity.month + 1);
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    // Dismissed whether or not parsing succeeded.
    this.window.dismiss();
  }
}
