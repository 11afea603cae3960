/*
 * Shows a fetched message on the message list screen: its content and formatted time go into two
 * labels, and firstAvatar is shown only while the message is unread.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.dorsatra.manager.model.StoreMessage;
import com.parse.GetCallback;
import com.parse.ParseException;

class MessageDetailCallback implements GetCallback<StoreMessage> {
    final MessageListActivity activity;

    MessageDetailCallback(MessageListActivity messageListActivity) {
        activity = messageListActivity;
    }

    @Override
    public void done(StoreMessage object, ParseException throwable) {
        showDetail(object, throwable);
    }

    public void showDetail(StoreMessage message, ParseException e) {
        // A null message, as on a failed fetch, leaves the screen unchanged; the exception is not
        // reported.
        if (message != null) {
            activity.returnCountText.setText(message.getContent());
            activity.orderCountText.setText(message.getFormattedTime());
            if (message.isRead()) {
                activity.firstAvatar.setVisibility(View.GONE);
                return;
            }
            activity.firstAvatar.setVisibility(View.VISIBLE);
        }
    }
}
