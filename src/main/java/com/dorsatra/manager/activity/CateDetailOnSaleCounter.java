/*
 * Parse count callback that puts the on-sale goods count into the first tab (index 0), with the
 * count in brackets, for example 5 shows as (5).
 */
package com.dorsatra.manager.activity;

import android.widget.TextView;

import com.parse.CountCallback;
import com.parse.ParseException;

class CateDetailOnSaleCounter
  implements CountCallback
{
  final CateDetailActivity activity;

  CateDetailOnSaleCounter(CateDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void done(int count, ParseException e)
  {
    // On an error the label stays unchanged.
    if (e == null) {
      ((TextView)this.activity.slidingTabStrip.getTab(0)).setText("出售中（" + count + "）");
    }
  }
}
