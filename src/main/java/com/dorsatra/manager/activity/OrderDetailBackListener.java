/*
 * Routes the back control to the activity's onBackPressed, so it behaves like the system back key.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class OrderDetailBackListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailBackListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
