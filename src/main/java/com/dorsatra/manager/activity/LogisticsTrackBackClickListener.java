/*
 * Sends a click on the tracking screen's back control through the activity's normal back handling.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class LogisticsTrackBackClickListener implements View.OnClickListener {
    final LogisticsTrackActivity activity;

     LogisticsTrackBackClickListener(LogisticsTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
