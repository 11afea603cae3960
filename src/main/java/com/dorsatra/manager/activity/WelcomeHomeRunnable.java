/*
 * Task that moves from the welcome screen to the home screen and finishes the welcome activity so
 * it leaves the back stack.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;

class WelcomeHomeRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeHomeRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivity(new Intent(this.activity.getSelf(), HomeActivity.class));
        this.activity.finish();
    }
}
