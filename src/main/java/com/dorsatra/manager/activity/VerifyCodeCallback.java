/*
 * Handles the reply to the code check for a mobile number. With no error it opens
 * ForgetPwdThreeActivity with the number in the "mobile" extra and expects a result under request
 * code 200. Otherwise it logs the response and shows the error's localized message as a toast.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;

import com.dorsatra.manager.util.Logger;
import com.parse.FunctionCallback;
import com.parse.ParseException;

class VerifyCodeCallback implements FunctionCallback<String> {
    final ForgetPwdTwoActivity activity;
    final String mobile;

    VerifyCodeCallback(ForgetPwdTwoActivity act, String mobile) {
        this.activity = act;
        this.mobile = mobile;
    }

    @Override
    public void done(String response, ParseException e) {
        onVerifyResult(response, e);
    }

    public void onVerifyResult(String response, ParseException e) {
        if (null == e) {
            Intent intent = new Intent(this.activity.getSelf(), ForgetPwdThreeActivity.class);
            intent.putExtra("mobile", mobile);
            this.activity.startActivityForResult(intent, 200);
        } else {
            Logger.logWithTag("teska", "..." + response);
            this.activity.showToast(e.getLocalizedMessage());
        }
    }
}
