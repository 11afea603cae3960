/*
 * Task on the welcome screen that opens the guide pager and finishes the welcome activity, so
 * pressing back does not return to it.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;

class WelcomeGuideRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeGuideRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, GuidePagerActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
