/*
 * Finishes GetMoneySuccessActivity when clicked, which returns to whatever screen lies below it in
 * the back stack.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class SuccessBackListener implements View.OnClickListener {

    final GetMoneySuccessActivity activity;

    SuccessBackListener(GetMoneySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
