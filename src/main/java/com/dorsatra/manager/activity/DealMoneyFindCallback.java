/*
 * Parse find callback that adds a loaded page of orders to the deal-money list and advances the
 * skip counter it shares with the refresh and load-more listeners.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.Order;
import com.dorsatra.manager.util.ErrorHandler;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

class DealMoneyFindCallback
  implements FindCallback<Order>
{
  final DealMoneyActivity activity;

  DealMoneyFindCallback(DealMoneyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void done(List<Order> objects, ParseException e)
  {
    onDealsLoaded(objects, e);
  }
  
  public void onDealsLoaded(List<Order> orders, ParseException e)
  {
    // Cleared first, on success and on failure, so another load can start.
    this.activity.swipeListView.setRefreshing(false);
    this.activity.loading = false;
    if (e == null)
    {
      // skip 0 means a refresh or first load, so the old rows are dropped before adding.
      if (this.activity.skip == 0) {
        this.activity.adapter.clear();
      }
      this.activity.adapter.addAll(orders);
      this.activity.swipeListView.notifyDataChanged(this.activity.adapter);
      // A short page, for example 4 orders with pageSize 10, marks the end; a full page leaves the
      // more-data state as it was.
      if (orders.size() < this.activity.pageSize) {
        this.activity.swipeListView.setNoMoreData();
      }
      this.activity.skip++;
    }
    else
    {
      ErrorHandler.handleError(e);
    }
  }
}
