/*
 * Closes the first password-recovery screen when the attached view is clicked, with no result set
 * here.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class ForgetPwdOneFinishListener implements View.OnClickListener {
    final ForgetPwdOneActivity activity;

    ForgetPwdOneFinishListener(ForgetPwdOneActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
