/*
 * Handles the result of a Parse login started by UserLookupCallback. On success it may ask a cloud
 * function to reset the stored password, then closes the dialog and has the activity check the
 * user's stores. On failure it closes the dialog and shows an error.
 */
package com.dorsatra.manager.activity;

import com.parse.LogInCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

class LoginCallback implements LogInCallback {
    final UserLookupCallback parent;
    final String password;

    LoginCallback(UserLookupCallback parent, String password) {
        this.parent = parent;
        this.password = password;
    }

    @Override
    public void done(ParseUser parseUser, ParseException e) {
        handleLogin(parseUser, e);
    }

    public void handleLogin(ParseUser parseUser, ParseException e) {
        if (e == null) {
            // The two values differ only when the login used a token-encoded password, so the
            // cloud call, sent without a callback, receives the plain password to store.
            if (!password.equals(parent.password)) {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", parent.mobile);
                params.put("realPassword", parent.password);
                ParseCloud.callFunctionInBackground("ReDealOldUserPassChange", params);
            }
            parent.activity.progressDialog.dismiss();
            // The plain password, not the encoded one, is passed on to the store check.
            parent.activity.checkStoreCount(parent.mobile, parent.password);
        } else {
            parent.activity.progressDialog.dismiss();
            // A not-found error from login is shown as an invalid username or password; any other
            // error shows its own message.
            if (e.getCode() == e.OBJECT_NOT_FOUND) {
                parent.activity.showToast("无效的用户名或密码!");
            } else {
                parent.activity.showToast(e.getLocalizedMessage());
            }
        }
    }
}
