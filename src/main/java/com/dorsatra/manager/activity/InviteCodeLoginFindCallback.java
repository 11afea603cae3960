package com.dorsatra.manager.activity;

import com.dorsatra.manager.util.AppUtil;
import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.List;

/**
 * Picks the login password from the query result, then logs in with the mobile number.
 */
class InviteCodeLoginFindCallback implements com.parse.FindCallback<ParseObject> {
    final WriteInventCodeActivity activity;
    final String password;
    final String mobile;

    InviteCodeLoginFindCallback(WriteInventCodeActivity activity, String password, String mobile) {
        this.activity = activity;
        this.password = password;
        this.mobile = mobile;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        handleFindResult(objects, e);
    }

    public void handleFindResult(List<ParseObject> users, ParseException e) {
        // On a query error the loading dialog closes and the error is shown; no login is attempted.
        if (e == null) {
            String digestedPassword;
            // Without a stored token the plain password is used for the login
            if (users.size() == 0) {
                digestedPassword = this.password;
            } else {
                // With a match, the password plus the first record's token is encoded before
                // login.
                digestedPassword = AppUtil.encodePassword(this.password + users.get(0).getString("token"));
            }
            // The chosen password is handed on so the next callback can reuse it.
            ParseUser.logInInBackground(this.mobile, digestedPassword, new OldPasswordLoginCallback(this, digestedPassword));
        } else {
            this.activity.loadingDialog.dismiss();
            ErrorHandler.handleError(e);
        }
    }
}
