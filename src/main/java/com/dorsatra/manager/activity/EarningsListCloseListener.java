/*
 * Click handler that finishes the EarningsListActivity, closing the earnings list screen when its
 * close control is tapped.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class EarningsListCloseListener
  implements View.OnClickListener
{
  final EarningsListActivity activity;

  EarningsListCloseListener(EarningsListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
