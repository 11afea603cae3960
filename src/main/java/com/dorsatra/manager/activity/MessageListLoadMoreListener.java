/*
 * Load-more hook for the message list. It loads orders from whatever pageIndex
 * MessageOrdersCallback left after the last successful page.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class MessageListLoadMoreListener implements OnLoadMoreListener {
    final MessageListActivity activity;

    MessageListLoadMoreListener(final MessageListActivity messageListActivity) {
        activity = messageListActivity;
    }

    @Override
    public void onLoadMore() {
        activity.loadOrders();
    }
}
