/*
 * Handles the reply to the send-code call. Success shows the server's response as a toast and
 * starts a Timer whose task fires at once and then every 1000 ms, driving
 * ForgetPwdCountdownHandler. Failure logs the response and error and asks the user to retry.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.util.Logger;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Timer;

class SendCodeCallback implements FunctionCallback<String> {
    final ForgetPwdTwoActivity activity;

    SendCodeCallback(ForgetPwdTwoActivity act) {
        this.activity = act;
    }

    @Override
    public void done(String response, ParseException e) {
        onCodeSent(response, e);
    }

   
    public void onCodeSent(String response, ParseException e) {
        if (e == null) {
            activity.showToast(response);
            // The timer is stored on the activity so the handler can cancel it when the count
            // reaches zero.
            activity.countdownTimer = new Timer();
            activity.countdownTimer.schedule(new ForgetPwdCountdownTask(this),0,1000);
        } else {
            Logger.logWithTag("rovan", response + "..." + e.getLocalizedMessage());
            activity.showToast("失败请重试!");
        }
    }
}
