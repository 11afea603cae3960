/*
 * Applies one page of StoreMessage results from a Parse find to SystemListActivity. Every loaded
 * message is marked read and saved in the background. When pageIndex is 0 the adapter is cleared
 * first; then the page is appended and pageIndex advances by one.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.StoreMessage;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

class SystemListLoadCallback
  implements FindCallback<StoreMessage>
{
  final SystemListActivity activity;
  
  SystemListLoadCallback(SystemListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void done(List<StoreMessage> list, ParseException e)
  {
    onListLoaded(list, e);
  }
  
  public void onListLoaded(List<StoreMessage> list, ParseException e)
  {
    this.activity.loading = false;
    this.activity.swipeListView.setRefreshing(false);
    // When list is null, only the loading flags change; pageIndex, the adapter and the has-more
    // state stay as they were.
    if (list != null)
    {
      for (StoreMessage message : list)
      {
        message.setRead(true);
        message.saveInBackground();
      }
      if (this.activity.pageIndex == 0) {
        this.activity.messageAdapter.clear();
      }
      // A short page marks the end of the data; for example, 5 messages with a pageSize of 20 sets
      // no more data.
      if (list.size() < this.activity.pageSize) {
        this.activity.swipeListView.setNoMoreData();
      } else {
        this.activity.swipeListView.setHasMoreData();
      }
      this.activity.messageAdapter.addAll(list);
      this.activity.swipeListView.setAdapter(this.activity.messageAdapter);
      this.activity.pageIndex++;
    }
  }
}
