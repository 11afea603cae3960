/*
 * Opens SystemListActivity from the message list, using the application context. It forwards the
 * "storeId" extra that the message list was started with.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

class MessageListSystemClickListener implements View.OnClickListener {
    final MessageListActivity activity;

    MessageListSystemClickListener(final MessageListActivity messageListActivity) {
        activity = messageListActivity;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(activity.getApplication(), SystemListActivity.class);
        intent.putExtra("storeId", activity.getIntent().getStringExtra("storeId"));
        activity.startActivity(intent);
    }
}
