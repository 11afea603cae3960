/*
 * Sends a click to TeamActivity.onBackPressed, which is the same path the system back key takes.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class TeamBackListener
  implements View.OnClickListener
{
  final TeamActivity activity;
  
  TeamBackListener(TeamActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
