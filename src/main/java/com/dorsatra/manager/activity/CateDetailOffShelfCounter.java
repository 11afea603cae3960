/*
 * Parse count callback that writes the off-shelf goods count into the second tab (index 1) of the
 * activity's sliding tab strip.
 */
package com.dorsatra.manager.activity;

import android.widget.TextView;

import com.parse.CountCallback;
import com.parse.ParseException;

class CateDetailOffShelfCounter
  implements CountCallback
{
  final CateDetailActivity activity;

  CateDetailOffShelfCounter(CateDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void done(int count, ParseException e)
  {
    // A failed count leaves the tab's previous label in place.
    if (e == null) {
      ((TextView)this.activity.slidingTabStrip.getTab(1)).setText("已下架（" + count + "）");
    }
  }
}
