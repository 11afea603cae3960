package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.Order;
import com.dorsatra.manager.util.ErrorHandler;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

class DealMoneyFindCallback
  implements FindCallback
{
  final DealMoneyActivity activity;

  DealMoneyFindCallback(DealMoneyActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Narrows the untyped callback arguments before handling.
   */
  @Override
  public void done(Object objects, Throwable e)
  {
    onDealsLoaded((List)objects, (ParseException)e);
  }
  
  /**
   * Refresh state is cleared first so failures also stop the spinner.
   */
  public void onDealsLoaded(List<Order> orders, ParseException e)
  {
    this.activity.swipeListView.setRefreshing(false);
    this.activity.loading = false;
    if (e == null)
    {
      if (this.activity.skip == 0) {
        this.activity.adapter.clear();
      }
      this.activity.adapter.addAll(orders);
      this.activity.swipeListView.bindAdapter(this.activity.adapter);
      // Page size here is the fixed 10; a shorter page ends paging.
      if (orders.size() < 10) {
        this.activity.swipeListView.showNoMore();
      }
      // skip counts pages loaded, not rows; it only advances on success.
      this.activity.skip++;
    }
    else
    {
      ErrorHandler.handle(e);
    }
  }
}
