/*
 * Listens for row clicks in the order detail's product list; onItemClick has an empty body, so a
 * click there performs no action.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.linearlistview.LinearListView;

class OrderDetailItemClickListener implements LinearListView.OnItemClickListener {
    final OrderDetailActivity activity;

    OrderDetailItemClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
    }
}
