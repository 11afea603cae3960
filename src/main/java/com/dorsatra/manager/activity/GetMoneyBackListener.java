/*
 * Handles a click by calling onBackPressed on the withdrawal activity, matching the back key.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class GetMoneyBackListener implements View.OnClickListener {
    final GetMoneyActivity activity;

    GetMoneyBackListener(GetMoneyActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
