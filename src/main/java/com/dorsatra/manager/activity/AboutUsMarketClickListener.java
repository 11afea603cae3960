/*
 * Click handler that opens this app's details page in a market app, using a VIEW intent on a
 * market URI built from the package name.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutUsMarketClickListener
  implements View.OnClickListener
{
  final AboutUsActivity activity;

  AboutUsMarketClickListener(AboutUsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      Uri uri = Uri.parse("market://details?id=" + this.activity.getPackageName());
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      this.activity.startActivity(intent);
    }
    catch (Exception e)
    {
      this.activity.showToast("手机未安装市场应用");
    }
  }
}
