/*
 * On refresh, resets pageIndex to 0 before calling loadMessages, so SystemListLoadCallback clears
 * the adapter instead of appending.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class SystemListRefreshListener
  implements OnRefreshListener
{
  final SystemListActivity activity;
  
  SystemListRefreshListener(SystemListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh()
  {
    this.activity.pageIndex = 0;
    this.activity.loadMessages();
  }
}
