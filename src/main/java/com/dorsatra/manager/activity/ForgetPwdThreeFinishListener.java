/*
 * Closes the third password-recovery screen when the attached view is clicked, with no result set
 * here.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class ForgetPwdThreeFinishListener implements View.OnClickListener {
    final ForgetPwdThreeActivity activity;

    ForgetPwdThreeFinishListener(ForgetPwdThreeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
