/*
 * Parse find callback for the earnings list. It clears the loading state, then replaces or appends
 * a page of orders and advances pageIndex, which the refresh, load-more and month-select listeners
 * share.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.Order;
import com.dorsatra.manager.util.ErrorHandler;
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
   * A failed load leaves the list and pageIndex as they are and shows the error.
   */
  public void onEarningsLoaded(List<Order> orders, ParseException e)
  {
    this.activity.isLoading = false;
    this.activity.swipeListView.setRefreshing(false);
    // Success is judged by a non-null list, not by the exception.
    if (orders != null)
    {
      // A page shorter than pageSize, for example 3 of 10, shows no more data, while a full page
      // turns load-more back on.
      if (orders.size() < this.activity.pageSize) {
        this.activity.swipeListView.setNoMoreData();
      } else {
        this.activity.swipeListView.setHasMoreData();
      }
      if (orders != null)
      {
        // pageIndex 0 means a refresh or a newly chosen month, so earlier rows are replaced.
        if (this.activity.pageIndex == 0) {
          this.activity.adapter.clear();
        }
        this.activity.adapter.addAll(orders);
        this.activity.swipeListView.notifyDataChanged(this.activity.adapter);
      }
      // Advances on every non-null result, including an empty page.
      this.activity.pageIndex++;
    }
    else
    {
      ErrorHandler.handleError(e);
    }
  }
}
