/*
 * Click handler that finishes the CustomerListActivity it holds, closing the customer list screen.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class CustomerListCloseListener
  implements View.OnClickListener
{
  final CustomerListActivity activity;

  CustomerListCloseListener(CustomerListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
