/*
 * Closes the order list screen when its back control is clicked, by finishing the activity.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class OrderListBackListener implements View.OnClickListener {
    final OrderListActivity activity;

    OrderListBackListener(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
