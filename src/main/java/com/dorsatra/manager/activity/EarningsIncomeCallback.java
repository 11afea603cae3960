/*
 * Parse get callback that shows the selected month's total income, read from the fetched object's
 * income field.
 */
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
   * A month with no record (no object) has earned 0.
   */
  public void showIncome(ParseObject object, ParseException e)
  {
    // The exception is not checked, so a failed fetch that returns no object also shows 0.0; the
    // amount prints as a double, for example 128.5.
    this.activity.totalEarnings.setText("本月总收益:" + (object == null ? 0.0 : object.getDouble("income")));
  }
}
