/*
 * List adapter that draws each Order in the inherited data list as an earnings row. A row has a
 * fixed title, the order's creation time in milliseconds as its displayed order number, the
 * formatted payDate, and the profit, pay price minus cost, after a plus sign. A row is inflated
 * from item_earnings_list only when no recycled view is passed in.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.Order;
import com.dorsatra.manager.util.AppUtil;
import com.dorsatra.manager.util.ViewFinder;

/**
 * 收益适配器
 */
class EarningsListAdapter extends BaseListAdapter<Order> {
    final EarningsListActivity activity;

    public EarningsListAdapter(EarningsListActivity act,Context context) {
        super(context);
        this.activity = act;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_earnings_list,null);
        }
        Order order = data.get(position);
        TextView title = ViewFinder.findView(view,R.id.name_earning_item),
                time = ViewFinder.findView(view, R.id.time_earning_item),
                amount = ViewFinder.findView(view, R.id.amount_earning_item),
                orderId = ViewFinder.findView(view, R.id.tv_earnings_list_order_id);
        // The creation Date's epoch milliseconds serve as the shown order number, so two orders
        // created in the same millisecond would show the same number.
        orderId.setText("订单号:"+order.getCreatedAt().getTime());
        title.setText("订单入账");
        time.setText(AppUtil.formatDate(order.getDate("payDate")));
        // The profit is computed at display time from pay price and cost; nothing is stored.
        amount.setText("+"+(order.getPayPrice()-order.getCost()));
        return view;
    }
}
