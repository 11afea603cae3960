/*
 * Task that sends the welcome screen to login and finishes the welcome activity, so pressing back
 * does not return to it.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;

class WelcomeLoginRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeLoginRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivity(new Intent(this.activity.getSelf(), LoginActivity.class));
        this.activity.finish();
    }
}
