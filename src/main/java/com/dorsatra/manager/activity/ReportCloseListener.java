/*
 * Finishes the report screen when its close view is tapped.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class ReportCloseListener implements android.view.View.OnClickListener {
    final ReportActivity activity;

    ReportCloseListener(ReportActivity reportActivity) {
        activity = reportActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
