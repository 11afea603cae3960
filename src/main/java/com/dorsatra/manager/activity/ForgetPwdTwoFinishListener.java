/*
 * Closes the second password-recovery screen when the attached view is clicked, with no result set
 * here.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class ForgetPwdTwoFinishListener implements View.OnClickListener {
    final ForgetPwdTwoActivity activity;

    ForgetPwdTwoFinishListener(ForgetPwdTwoActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
