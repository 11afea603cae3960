package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.DataWrapper;
import com.dorsatra.manager.model.Item;
import com.dorsatra.manager.util.TypedCallback;

import java.util.List;

class CustomerListResponseCallback
  extends TypedCallback<DataWrapper>
{
  final CustomerListActivity activity;

  CustomerListResponseCallback(CustomerListActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Loading and refreshing are cleared before any checks so a non-200 reply still ends the
   * spinner.
   */
  @Override
  public void onSuccess(DataWrapper response)
  {
    this.activity.loading = false;
    this.activity.swipeListView.setRefreshing(false);
    // Only a code of 200 is treated as success; other codes leave the list untouched.
    if (response.getData() != null && response.getData().getCode() == 200)
    {
      List<Item> items = response.getData().getItems().getItems();
      // A page shorter than pageSize, or no list at all, means the end was reached, e.g. 7 items
      // with pageSize 10 shows "no more".
      if (items == null || items.size() < this.activity.pageSize) {
        this.activity.swipeListView.setNoMoreData();
      } else {
        this.activity.swipeListView.setHasMoreData();
      }
      if (items != null)
      {
        // Skip 0 marks a fresh load, so old rows are dropped before adding.
        if (this.activity.skip == 0) {
          this.activity.adapter.clear();
        }
        this.activity.adapter.addAll(items);
        this.activity.swipeListView.notifyDataChanged(this.activity.adapter);
        // The next load asks for the next page.
        this.activity.skip++;
      }
    }
  }
  
  /**
   * Resets the same flags as onSuccess so the list can be refreshed again after a failure.
   */
  @Override
  public void onError(com.squareup.okhttp.Request request, Exception e)
  {
    super.onError(request, e);
    this.activity.loading = false;
    this.activity.swipeListView.setRefreshing(false);
  }
}
