/*
 * Builds each row of the deposit record list: the creation time, the amount shown as a deduction,
 * and a warning view that appears only for records not marked as successful.
 */
package com.dorsatra.manager.fragment;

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

class PriceRecordAdapter extends BaseListAdapter<ParseObject> {

    final DepositFragment fragment;

    public PriceRecordAdapter(DepositFragment fragment, Context context,
            List items) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled below, including the warning's visibility, so no earlier
        // row's state carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_deposit_order, parent, false);
        }
        TextView timeView = ViewFinder.findView(convertView, R.id.order_time);
        TextView priceView = ViewFinder.findView(convertView, R.id.record_price);
        ParseObject item = data.get(position);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        timeView.setText(sdf.format(item.getCreatedAt()));
        // A price of 50.0 is shown as -50.0.
        priceView.setText('-' + String.valueOf(item.getDouble("price")));
        // A missing isSuccess reads as false, so such records show the warning.
        ViewFinder.findView(convertView, R.id.payment_issue).setVisibility(item.getBoolean("isSuccess") ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
