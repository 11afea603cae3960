/*
 * Builds one row per message for the message list, reusing recycled rows, marking unread ones and
 * binding title, content and time. Each row's click goes to a MessageClickListener, which reaches
 * back to the activity through this adapter.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.StoreMessage;
import com.dorsatra.manager.util.ViewFinder;

class MessageListAdapter extends BaseListAdapter<StoreMessage> {
    final MessageListActivity activity;

    public MessageListAdapter(MessageListActivity messageListActivity, Context context) {
        super(context);
        this.activity = messageListActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated without a parent, so layout params declared on the row's root view are not
        // applied.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_item_new_message, null);
        StoreMessage msg = data.get(position);
        View unreadView = ViewFinder.findView(convertView, R.id.message_unread);
        // Visibility is set both ways because a recycled row may still carry the state of an
        // earlier message.
        if (msg.isRead()) {
            unreadView.setVisibility(View.GONE);
        }
        else {
            unreadView.setVisibility(View.VISIBLE);
        }
        ((TextView) ViewFinder.findView(convertView, R.id.wardroom_title)).setText(msg.getTitle());
        ((TextView) ViewFinder.findView(convertView, R.id.message_content)).setText(msg.getContent());
        ((TextView) ViewFinder.findView(convertView, R.id.message_day)).setText(msg.getFormattedTime());

        // A new listener is set on every bind, replacing the one left from the row's earlier
        // message.
        convertView.setOnClickListener(new MessageClickListener(this, msg));
        return convertView;
    }
}
