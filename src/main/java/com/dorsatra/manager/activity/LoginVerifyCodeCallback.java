/*
 * Handles the server's answer to SMS code validation: success goes on to register the mobile
 * number as a user, and failure closes the dialog and shows the server's reply, or the exception
 * message if the reply is empty.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.dorsatra.manager.util.Logger;

class LoginVerifyCodeCallback implements FunctionCallback<String> {
    final LoginActivity activity;
    final String mobile;

    LoginVerifyCodeCallback(LoginActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void done(String response, ParseException e) {
        handleVerifyResult(response, e);
    }

    public void handleVerifyResult(String response, ParseException e) {
        if (e == null) {
            activity.registerUser(mobile);
        } else {
            activity.progressDialog.dismiss();
            activity.showToast(TextUtils.isEmpty(response) ? e.getLocalizedMessage() : response);
            Logger.log("" + e.getLocalizedMessage());
        }
    }
}
