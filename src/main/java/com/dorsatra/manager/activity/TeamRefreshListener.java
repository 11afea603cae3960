/*
 * On refresh, sets TeamActivity.pageIndex to 0 and then calls loadChildStores, as
 * SystemListRefreshListener does for messages.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class TeamRefreshListener
  implements OnRefreshListener
{
  final TeamActivity activity;
  
  TeamRefreshListener(TeamActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh()
  {
    this.activity.pageIndex = 0;
    this.activity.loadChildStores();
  }
}
