/*
 * Opens the order detail screen for the one order bound to a list row.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.dorsatra.manager.model.Order;

class OrderItemClickListener implements android.view.View.OnClickListener {
    final OrderListAdapter adapter;
    final Order order;

    /**
     * OrderListAdapter builds a new listener for each row it binds.
     */
    OrderItemClickListener(OrderListAdapter orderListAdapter, Order order) {
        adapter = orderListAdapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // The activity is reached through the adapter's activity field.
        OrderDetailActivity.startOrderDetail(adapter.activity.getSelf(), order);
    }
}
