/*
 * Pull-to-refresh handler that sets skip back to 0, so the find callback clears the list, and
 * reloads orders from the first page.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class DealMoneyRefreshListener
  implements OnRefreshListener
{
  final DealMoneyActivity activity;

  DealMoneyRefreshListener(DealMoneyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh()
  {
    this.activity.skip = 0;
    this.activity.loadOrders();
  }
}
