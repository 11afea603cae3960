/*
 * Click handler that closes the user agreement screen: any click finishes the activity passed to
 * its constructor, with no other work.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class AgreementFinishClickListener implements android.view.View.OnClickListener {
    final UserAgreeMentActivity activity;

    AgreementFinishClickListener(UserAgreeMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
