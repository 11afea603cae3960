package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.Order;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

class EarningsFindCallback
  implements FindCallback<Order>
{
  final EarningsListActivity activity;

  EarningsFindCallback(EarningsListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void done(List<Order> objects, ParseException e)
  {
    onEarningsLoaded(objects, e);
  }
  
  /**
   * A null result leaves the list as it is, but pageIndex still advances.
   */
  public void onEarningsLoaded(List<Order> orders, ParseException e)
  {
    this.activity.isLoading = false;
    this.activity.swipeListView.setRefreshing(false);
    if (orders != null)
    {
      // A page shorter than pageSize ends paging, otherwise "load more" stays on.
      if (orders.size() < this.activity.pageSize) {
        this.activity.swipeListView.setNoMoreData();
      } else {
        this.activity.swipeListView.setHasMoreData();
      }
      if (orders != null)
      {
        if (this.activity.pageIndex == 0) {
          this.activity.adapter.clear();
        }
        this.activity.adapter.addAll(orders);
        this.activity.swipeListView.notifyDataChanged(this.activity.adapter);
      }
    }
    this.activity.pageIndex++;
  }
}
