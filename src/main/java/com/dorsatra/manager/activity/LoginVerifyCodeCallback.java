package com.dorsatra.manager.activity;

import android.text.TextUtils;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.dorsatra.manager.util.Logger;

/**
 * Handles code verification; success proceeds to sign-up with the same mobile.
 */
class LoginVerifyCodeCallback implements FunctionCallback<String> {
    final LoginActivity activity;
    final String mobile;

    LoginVerifyCodeCallback(LoginActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void done(String object, ParseException e) {
        handleVerifyResult(object, e);
    }

    public void handleVerifyResult(String object, ParseException e) {
        if (e == null) {
            activity.registerUser(mobile);
        } else {
            activity.progressDialog.dismiss();
            // Prefers the returned text when non-empty, otherwise the exception message.
            activity.showToast(TextUtils.isEmpty(object) ? e.getLocalizedMessage() : object);
            Logger.log("" + e.getLocalizedMessage());
        }
    }
}
