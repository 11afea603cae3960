/*
 * Shows each withdrawal record as a row with its creation time and its price as a negative amount,
 * reusing recycled rows.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.util.ViewFinder;
import com.parse.ParseObject;

import java.text.SimpleDateFormat;
import java.util.List;

class OutMoneyAdapter extends BaseListAdapter<ParseObject> {
    final OutMoneyActivity activity;

    public OutMoneyAdapter(OutMoneyActivity outMoneyActivity, Context context, List list) {
        super(context, list);
        activity = outMoneyActivity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The row is inflated against the parent without being attached, so it gets the parent's
        // layout params.
        if (view == null)
            view = LayoutInflater.from(activity.getSelf()).inflate(R.layout.list_item_out_money, parent, false);
        TextView dateText = (TextView) ViewFinder.findView(view, R.id.date);
        TextView priceText = (TextView) ViewFinder.findView(view, R.id.price_text);
        ParseObject record = data.get(position);
        // The time is shown to the minute, using the default locale and time zone.
        dateText.setText((new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(record.getCreatedAt()));
        // The minus sign is prefixed to the stored number, so a price of 50.5 shows as -50.5 and a
        // price of 50 shows as -50.0.
        priceText.setText("-" + record.getDouble("price"));
        return view;
    }
}
