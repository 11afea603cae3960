/*
 * Click handler for the back button on the web screen. It runs the activity's normal back handling
 * instead of closing the screen outright.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class WebBackClickListener implements android.view.View.OnClickListener {
    final WebActivity activity;

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
