/*
 * Opens the detail screen for the order captured when the row was bound, using the host fragment's
 * activity as context; the adapter is kept only to reach that activity.
 */
package com.dorsatra.manager.fragment;

import android.view.View;

import com.dorsatra.manager.activity.OrderDetailActivity;
import com.dorsatra.manager.model.Order;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final Order order;
    OrderDetailClickListener(OrderAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        OrderDetailActivity.startOrderDetail(adapter.fragment.activity, order);
    }
}
