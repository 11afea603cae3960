/*
 * Opens WebActivity when clicked, passing a fixed page title under the "title" extra and
 * AppUrls.teamUrl under "url". The intent is built on the application context and started from
 * TeamActivity.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

import com.dorsatra.manager.app.AppUrls;

class TeamWebListener
  implements View.OnClickListener
{
  final TeamActivity activity;
  
  TeamWebListener(TeamActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity.getApplication(), WebActivity.class);
    intent.putExtra("title", "我的团队");
    intent.putExtra("url", AppUrls.teamUrl);
    this.activity.startActivity(intent);
  }
}
