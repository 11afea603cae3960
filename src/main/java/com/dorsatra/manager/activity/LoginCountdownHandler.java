/*
 * Runs each tick of the SMS resend countdown on the handler's looper rather than on the Timer
 * thread, updating the send-code button from activity.countdownSeconds.
 */
package com.dorsatra.manager.activity;

import android.os.Handler;
import android.os.Message;

class LoginCountdownHandler extends Handler {
    final LoginActivity activity;

    LoginCountdownHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.countdownSeconds--;
        // Starting from 60, the first tick shows 59 seconds left; at 0 the counter resets to 60,
        // the button is enabled again and the Timer is stopped.
        if (activity.countdownSeconds == 0) {
            activity.countdownSeconds = 60;
            activity.sendCodeView.setText("获取验证码");
            activity.sendCodeView.setEnabled(true);
            activity.countDownTimer.cancel();
        } else {
            activity.sendCodeView.setEnabled(false);
            activity.sendCodeView.setText("还剩" + activity.countdownSeconds + "秒");
        }
    }
}
