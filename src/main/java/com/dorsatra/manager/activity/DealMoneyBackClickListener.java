/*
 * Click handler for the deal-money back button that goes through the activity's onBackPressed, so
 * any override there runs too.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class DealMoneyBackClickListener
  implements View.OnClickListener
{
  final DealMoneyActivity activity;

  DealMoneyBackClickListener(DealMoneyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
