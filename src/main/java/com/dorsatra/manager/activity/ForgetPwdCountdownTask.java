/*
 * Timer task that posts an empty message to the activity's handler on each run, so
 * ForgetPwdCountdownHandler makes the label changes.
 */
package com.dorsatra.manager.activity;

import java.util.TimerTask;

class ForgetPwdCountdownTask extends TimerTask {
    final SendCodeCallback callback;

    ForgetPwdCountdownTask(SendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.handler.sendEmptyMessage(0);
    }
}
