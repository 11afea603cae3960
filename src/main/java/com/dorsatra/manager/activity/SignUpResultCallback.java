/*
 * Handles the end of sign-up. On success it writes a 100-point history record for the new user,
 * then asks the activity to create the store and register the device installation. On failure it
 * closes the dialog, logs the error and shows a retry toast.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SignUpCallback;
import com.dorsatra.manager.util.Logger;

class SignUpResultCallback implements SignUpCallback {
    final LoginActivity activity;

    SignUpResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseException e) {
        handleSignUp(e);
    }

    public void handleSignUp(ParseException e) {
        if (e == null) {
            ParseUser user = ParseUser.getCurrentUser();
            ParseObject pointHistory = new ParseObject("PYPoints");
            pointHistory.put("point", 100);
            pointHistory.put("user", user);
            pointHistory.put("operation", "signMobile");
            pointHistory.put("content", "手机号注册");
            // The user's own point total is raised only after this record's save reports back.
            pointHistory.saveInBackground(new SignupPointsCallback(this, user));
            // Store creation and installation registration start at once, without waiting for the
            // points save.
            activity.createStore();
            activity.registerInstallation();
        } else {
            activity.progressDialog.dismiss();
            Logger.logWithTag("jiang", e.getLocalizedMessage());
            activity.showToast("注册失败,请重试!");
        }
    }
}
