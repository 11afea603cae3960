/*
 * Handles a tap on one message row: it marks the message read, saves that in the background
 * without waiting for the save, and opens the order manager for the same store.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

import com.dorsatra.manager.model.StoreMessage;

class MessageClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final StoreMessage message;

    MessageClickListener(MessageListAdapter messageListAdapter, StoreMessage message) {
        this.adapter = messageListAdapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        this.message.setRead(true);
        this.message.saveInBackground();
        Intent intent = new Intent(this.adapter.activity.getApplication(), OrderManagerActivity.class);
        // The store id is copied from the intent that started the message list, so that intent
        // must carry "storeId".
        intent.putExtra("storeId", this.adapter.activity.getIntent().getStringExtra("storeId"));
        this.adapter.activity.startActivity(intent);
    }
}
