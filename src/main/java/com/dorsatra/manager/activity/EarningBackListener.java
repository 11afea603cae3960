/*
 * Closes the earnings screen when its back control is clicked, by finishing the owning activity.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class EarningBackListener implements View.OnClickListener {
    final MyEarningActivity activity;

    EarningBackListener(MyEarningActivity myEarningActivity) {
        this.activity = myEarningActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
