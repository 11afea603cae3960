package com.dorsatra.manager.activity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class EarningsIncomeCallback
  implements GetCallback<ParseObject>
{
  final EarningsListActivity activity;

  EarningsIncomeCallback(EarningsListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void done(ParseObject object, ParseException e)
  {
    showIncome(object, e);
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
