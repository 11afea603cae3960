/*
 * Click handler for the fourth label, three months before the current one. It parses the label,
 * stores the year and 0-based month with pageIndex reset to 0, and reloads the payments page and
 * the monthly total.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.PopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class EarningsMonthSelectFourthListener
  implements View.OnClickListener
{
  final EarningsMonthPickerListener outer;
  final List dates;
  final PopupWindow window;

  EarningsMonthSelectFourthListener(EarningsMonthPickerListener outer, List dates, PopupWindow window)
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
      // Index 3 is the oldest of the four labels.
      Date date = format.parse((String)this.dates.get(3));
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      // pageIndex 0 makes the find callback replace the list instead of appending to it.
      this.outer.activity.pageIndex = 0;
      this.outer.activity.year = calendar.get(Calendar.YEAR);
      this.outer.activity.month = calendar.get(Calendar.MONTH);
      // Reads the just-stored fields, which equal the calendar's YEAR and MONTH.
      this.outer.activity.loadPayments(this.outer.activity.year, this.outer.activity.month);
      // The monthly total takes a 1-based month, for example a stored month of 11 is sent as 12.
      this.outer.activity.loadMonthEarnings(this.outer.activity.year, this.outer.activity.month + 1);
    }
    catch (ParseException e)
    {
      // A parse failure skips both reloads, and the popup is still dismissed.
      e.printStackTrace();
    }
    this.window.dismiss();
  }
}
