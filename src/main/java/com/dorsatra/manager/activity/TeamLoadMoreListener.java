/*
 * Calls TeamActivity.loadChildStores when the list asks for more, without touching pageIndex.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class TeamLoadMoreListener
  implements OnLoadMoreListener
{
  final TeamActivity activity;
  
  TeamLoadMoreListener(TeamActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onLoadMore()
  {
    this.activity.loadChildStores();
  }
}
