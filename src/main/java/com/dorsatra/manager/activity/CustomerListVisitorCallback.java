/*
 * Parse get callback that shows the month's total visitors, read from the object's userCount
 * field, in the activity's summary text view.
 */
package com.dorsatra.manager.activity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class CustomerListVisitorCallback
  implements GetCallback<ParseObject>
{
  final CustomerListActivity activity;

  CustomerListVisitorCallback(CustomerListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void done(ParseObject object, ParseException e)
  {
    showVisitorCount(object, e);
  }
  
  public void showVisitorCount(ParseObject object, ParseException e)
  {
    // With no object, whether none was found or an error occurred, the text keeps its previous
    // value; the exception is not checked.
    if (object != null) {
      this.activity.totalEarnings.setText("本月总访客:" + object.getInt("userCount"));
    }
  }
}
