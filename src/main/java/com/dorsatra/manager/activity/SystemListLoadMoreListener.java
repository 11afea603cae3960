/*
 * On a load-more request, calls loadMessages and leaves pageIndex as SystemListLoadCallback last
 * set it.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class SystemListLoadMoreListener
  implements OnLoadMoreListener
{
  final SystemListActivity activity;
  
  SystemListLoadMoreListener(SystemListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onLoadMore()
  {
    this.activity.loadMessages();
  }
}
