/*
 * Runs once per timer message and lowers the activity's shared countdown by one. At zero it resets
 * the count to 60, re-enables and relabels the send-code button, and cancels the timer; otherwise
 * the button shows the seconds left.
 */
package com.dorsatra.manager.activity;

import android.os.Handler;
import android.os.Message;

class ForgetPwdCountdownHandler extends Handler {
    final ForgetPwdTwoActivity activity;

    ForgetPwdCountdownHandler(ForgetPwdTwoActivity act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.countdown--;
        // Starting from 60, the first tick shows 59 seconds left, and the sixtieth tick reaches 0
        // and restores the button.
        if (this.activity.countdown == 0) {
            this.activity.countdown = 60;
            this.activity.sendCodeTv.setText("获取验证码");
            this.activity.sendCodeTv.setEnabled(true);
            this.activity.countdownTimer.cancel();
        } else {
            this.activity.sendCodeTv.setEnabled(false);
            this.activity.sendCodeTv.setText("还剩" + this.activity.countdown + "秒");
        }
    }
}
