/*
 * Handles the reply to the request for an SMS code: on success it shows a toast and starts the
 * one-second resend countdown, and on failure it logs the reply and shows a retry toast.
 */
package com.dorsatra.manager.activity;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.dorsatra.manager.util.Logger;

import java.util.Timer;

 class LoginSendCodeCallback implements FunctionCallback<String> {
    final LoginActivity activity;

     LoginSendCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(String response, ParseException e) {
        handleSendResult(response, e);
    }

    public void handleSendResult(String response, ParseException e) {
        if (e == null) {
            activity.showToast("发送成功");
            activity.countDownTimer = new Timer();
            // Starts at once and then runs every 1000 ms; the countdown handler cancels this Timer
            // when the count reaches zero.
            activity.countDownTimer.schedule(new LoginCountdownTask(this), 0, 1000);
        } else {
            Logger.logWithTag("jiang", response + "..." + e.getLocalizedMessage());
            activity.showToast("失败请重试!");
        }
    }
}
