/*
 * Ends the payment detail screen by finishing the activity directly when its close view is tapped.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class PaymentDetailCloseListener implements android.view.View.OnClickListener {
    final PaymentDetailActivity activity;

    PaymentDetailCloseListener(PaymentDetailActivity paymentDetailActivity) {
        activity = paymentDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
