/*
 * Sends taps on the withdrawal screen's back view to the activity's normal back handling through
 * onBackPressed.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class OutMoneyBackListener implements android.view.View.OnClickListener {
    final OutMoneyActivity activity;

    OutMoneyBackListener(OutMoneyActivity outMoneyActivity) {
        activity = outMoneyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
