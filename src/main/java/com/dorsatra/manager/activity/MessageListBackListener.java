/*
 * Finishes the message list activity when its back control is clicked.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class MessageListBackListener implements View.OnClickListener {
    final MessageListActivity activity;

    MessageListBackListener(final MessageListActivity messageListActivity) {
        activity = messageListActivity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
