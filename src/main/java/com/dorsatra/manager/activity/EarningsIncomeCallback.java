package com.dorsatra.manager.activity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class EarningsIncomeCallback
  implements GetCallback
{
  final EarningsListActivity activity;

  EarningsIncomeCallback(EarningsListActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Narrows the untyped callback arguments before handling.
   */
  @Override
  public void done(Object object, Throwable e)
  {
    showIncome((ParseObject)object, (ParseException)e);
  }
  
  /**
   * A missing object leaves the total unchanged; errors are ignored.
   */
  public void showIncome(ParseObject object, ParseException e)
  {
    if (object != null) {
      this.activity.totalEarnings.setText("本月总收益:" + object.getDouble("income"));
    }
  }
}
