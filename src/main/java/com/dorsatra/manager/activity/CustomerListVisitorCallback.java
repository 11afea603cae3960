package com.dorsatra.manager.activity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class CustomerListVisitorCallback
  implements GetCallback
{
  final CustomerListActivity activity;

  CustomerListVisitorCallback(CustomerListActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Narrows the untyped callback arguments to the Parse types before use.
   */
  @Override
  public void done(Object object, Throwable e)
  {
    showVisitorCount((ParseObject)object, (ParseException)e);
  }
  
  /**
   * A missing object leaves the visitor total unchanged; the error itself is ignored.
   */
  public void showVisitorCount(ParseObject object, ParseException e)
  {
    if (object != null) {
      this.activity.totalEarnings.setText("本月总访客:" + object.getInt("userCount"));
    }
  }
}
