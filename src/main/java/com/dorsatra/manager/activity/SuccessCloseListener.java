/*
 * Closes GetMoneySuccessActivity when clicked, returning to whatever screen is beneath it in the
 * back stack.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class SuccessCloseListener implements View.OnClickListener {

    final GetMoneySuccessActivity activity;

    SuccessCloseListener(GetMoneySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
