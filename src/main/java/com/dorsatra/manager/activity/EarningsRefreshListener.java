/*
 * Pull-to-refresh handler for earnings. Resetting pageIndex to 0 makes the find callback replace
 * the rows, and the stored year and month keep the selected month.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class EarningsRefreshListener
  implements OnRefreshListener
{
  final EarningsListActivity activity;

  EarningsRefreshListener(EarningsListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh()
  {
    this.activity.pageIndex = 0;
    this.activity.loadPayments(this.activity.year, this.activity.month);
  }
}
