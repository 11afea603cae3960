/*
 * Load-more handler that fetches the next page of orders, leaving skip as the last page set it so
 * that rows are appended.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class DealMoneyLoadMoreListener
  implements OnLoadMoreListener
{
  final DealMoneyActivity activity;

  DealMoneyLoadMoreListener(DealMoneyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onLoadMore()
  {
    this.activity.loadOrders();
  }
}
