/*
 * Calls finish on SystemListActivity when clicked, closing the message list without debounce.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class SystemListFinishListener
  implements View.OnClickListener
{
  final SystemListActivity activity;
  
  SystemListFinishListener(SystemListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
