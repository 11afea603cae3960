/*
 * Click handler for the first month label, the current month, in the picker popup. It turns the
 * label back into a year and month, stores them on the activity, and reloads both the payments
 * list and the month's earnings total.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.PopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class EarningsMonthSelectFirstListener
  implements View.OnClickListener
{
  final EarningsMonthPickerListener outer;
  final List dates;
  final PopupWindow window;

  EarningsMonthSelectFirstListener(EarningsMonthPickerListener outer, List dates, PopupWindow window)
  {
    this.outer = outer;
    this.dates = dates;
    this.window = window;
  }
  
  /**
   * Parses the chosen label back into year and month; pageIndex is reset so the list is replaced.
   */
  @Override
  public void onClick(View view)
  {
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
    try
    {
      // Index 0 is the current month, as the picker builds the list.
      Date date = format.parse((String)this.dates.get(0));
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      this.outer.activity.pageIndex = 0;
      // MONTH is 0-based.
      this.outer.activity.year = calendar.get(Calendar.YEAR);
      this.outer.activity.month = calendar.get(Calendar.MONTH);
      this.outer.activity.loadPayments(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
      // The earnings total takes a 1-based month, so the stored month plus one, for example 0 is
      // sent as 1.
      this.outer.activity.loadMonthEarnings(this.outer.activity.year, this.outer.activity.month + 1);
    }
    catch (ParseException e)
    {
      // A parse failure happens before any field is set, so nothing is reloaded and the old values
      // stay; the popup still closes below.
      e.printStackTrace();
    }
    this.window.dismiss();
  }
}
