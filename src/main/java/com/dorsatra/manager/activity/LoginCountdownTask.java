/*
 * A Timer task that posts an empty message to the activity's countdown handler, which does the UI
 * work.
 */
package com.dorsatra.manager.activity;

import java.util.TimerTask;

class LoginCountdownTask extends TimerTask {
    final LoginSendCodeCallback owner;

    LoginCountdownTask(LoginSendCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.timerHandler.sendEmptyMessage(0);
    }
}
