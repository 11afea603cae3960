/*
 * Pull-to-refresh handler. pageIndex is reset to 0 first, so the next orders result clears the
 * adapter. It then also reloads the system message and return message summaries.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class MessageListRefreshListener implements OnRefreshListener {
    final MessageListActivity activity;

    MessageListRefreshListener(final MessageListActivity messageListActivity) {
        activity = messageListActivity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 0;
        activity.loadOrders();
        activity.loadSystemMessage();
        activity.loadReturnMessage();
    }
}
