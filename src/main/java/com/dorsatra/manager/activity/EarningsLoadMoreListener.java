package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class EarningsLoadMoreListener
  implements OnLoadMoreListener
{
  final EarningsListActivity activity;

  EarningsLoadMoreListener(EarningsListActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Keeps the selected month and pageIndex to fetch the next page.
   */
  @Override
  public void onLoadMore()
  {
    this.activity.loadPayments(this.activity.year, this.activity.month);
  }
}
