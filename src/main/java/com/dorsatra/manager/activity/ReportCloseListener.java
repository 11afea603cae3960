package com.dorsatra.manager.activity;

import android.view.View;

/**
 * Closes the report screen.
 */
class ReportCloseListener implements android.view.View.OnClickListener {
    final ReportActivity activity;

    ReportCloseListener(ReportActivity reportactivity) {
        activity = reportactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
