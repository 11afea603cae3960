/*
 * Click handler that closes the about screen by finishing the AboutUsActivity it was given.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class AboutUsCloseListener
  implements View.OnClickListener
{
  final AboutUsActivity activity;

  AboutUsCloseListener(AboutUsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
