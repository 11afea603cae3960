/*
 * Fills the return message summary on the message list from a single fetched StoreMessage. A null
 * result leaves the row as it was.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.dorsatra.manager.model.StoreMessage;
import com.parse.GetCallback;
import com.parse.ParseException;

class MessageReturnCallback implements GetCallback<StoreMessage> {
    final MessageListActivity activity;

    MessageReturnCallback(final MessageListActivity messageListActivity) {
        activity = messageListActivity;
    }

    @Override
    public void done(final StoreMessage data, final ParseException throwable) {
        onMessage(data, throwable);
    }

    public void onMessage(final StoreMessage message, final ParseException e) {
        if (message != null) {
            activity.systemTimeText.setText(message.getContent());
            activity.systemCountText.setText(message.getFormattedTime());
            // secondAvatar is shown only while the message is unread and is hidden once it is
            // read.
            if (message.isRead()) {
                activity.secondAvatar.setVisibility(View.GONE);
            } else {
                activity.secondAvatar.setVisibility(View.VISIBLE);
            }
        }
    }
}
