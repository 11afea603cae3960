/*
 * Binds each Contact to a two-column row: its name goes into the key view and its phone into the
 * value view. KeyValueFragment fills these Contacts from a JSON object's keys and values, so the
 * fields hold those rather than contact details.
 */
package com.dorsatra.manager.fragment;

import android.content.Context;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseRecyclerAdapter;
import com.dorsatra.manager.adapter.ViewHolder;
import com.dorsatra.manager.model.Contact;

import java.util.List;

class KeyValueAdapter extends BaseRecyclerAdapter<Contact>{
    final KeyValueFragment fragment;
    public KeyValueAdapter(KeyValueFragment keyValueFragment, Context context, int resId, List<Contact> items) {
        super(context, resId, items);
        this.fragment = keyValueFragment;
    }

    @Override
    public void convert(final ViewHolder holder, Contact contact) {
        TextView key = holder.findViewById(R.id.key);
        TextView value = holder.findViewById(R.id.value);
        key.setText(contact.getName());
        value.setText(contact.getPhone());

    }

}
