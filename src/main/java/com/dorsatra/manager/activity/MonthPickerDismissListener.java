/*
 * Click handler set on the month picker's root view. A tap that no month label takes closes the
 * popup and leaves the selected month unchanged.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.PopupWindow;

class MonthPickerDismissListener
  implements View.OnClickListener
{
  final EarningsMonthPickerListener outer;
  final PopupWindow window;

  MonthPickerDismissListener(EarningsMonthPickerListener outer, PopupWindow window)
  {
    this.outer = outer;
    this.window = window;
  }
  
  @Override
  public void onClick(View view)
  {
    this.window.dismiss();
  }
}
