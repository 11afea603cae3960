/*
 * Opens the logistics view for the current order on click, by calling the detail activity's
 * openLogistics.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;


    OrderDetailClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }


    @Override
    public void onClick(View view) {
        this.activity.openLogistics();
    }
}
