/*
 * Click handler that leaves the verification screen by finishing the activity, with no save and no
 * result set.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class VerifyFinishClickListener implements android.view.View.OnClickListener {
    final VertifyActivity activity;

    VerifyFinishClickListener(VertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
