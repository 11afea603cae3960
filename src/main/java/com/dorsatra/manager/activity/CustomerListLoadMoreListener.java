package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class CustomerListLoadMoreListener
  implements OnLoadMoreListener
{
  final CustomerListActivity activity;

  CustomerListLoadMoreListener(CustomerListActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Leaves skip as the last page left it, so the next page is appended to the current list.
   */
  @Override
  public void onLoadMore()
  {
    this.activity.loadCustomers(this.activity.year, this.activity.month);
  }
}
