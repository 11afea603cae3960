/*
 * Applies one page of store messages to the message list and keeps the paging state in the
 * activity.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.StoreMessage;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

class MessageOrdersCallback implements FindCallback<StoreMessage> {
    final MessageListActivity activity;

    MessageOrdersCallback(final MessageListActivity messageListActivity) {
        activity = messageListActivity;
    }

    @Override
    public void done(final List<StoreMessage> data, final ParseException throwable) {
        onOrders(data, throwable);
    }

    public void onOrders(final List<StoreMessage> messages, final ParseException e) {
        // The loading flag and spinner are cleared before the null check, so a failed query still
        // ends the refresh.
        activity.loadingOrders = false;
        activity.swipeListView.setRefreshing(false);
        if (messages != null) {
            // Page 0 means a fresh load, so old rows are dropped. A short page, such as 7 messages
            // with pageSize 20, marks the list as having no more data.
            if (activity.pageIndex == 0) {
                activity.adapter.clear();
            }
            if (messages.size() < activity.pageSize) {
                activity.swipeListView.setNoMoreData();
            } else {
                activity.swipeListView.setHasMoreData();
            }
            activity.adapter.addAll(messages);
            activity.swipeListView.setAdapter(activity.adapter);
            // pageIndex advances only when data arrived, so after a failure the next load asks for
            // the same page.
            activity.pageIndex++;
        }
    }
}
