/*
 * First step of login: from the result of a lookup query, it chooses the password to log in with,
 * then starts a Parse login handled by LoginCallback, which receives the password actually used.
 */
package com.dorsatra.manager.activity;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.dorsatra.manager.util.AppUtil;
import com.dorsatra.manager.util.ErrorHandler;

import java.util.List;

class UserLookupCallback implements FindCallback<ParseObject> {
    final String mobile;
    final String password;
    final LoginActivity activity;

    UserLookupCallback(LoginActivity activity, String password, String mobile) {
        this.activity = activity;
        this.password = password;
        this.mobile = mobile;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        handleFindResult(objects, e);
    }

    public void handleFindResult(List<ParseObject> objects, ParseException e) {
        // On a query error the progress dialog closes and the error is shown; no login is
        // attempted.
        if (e == null) {
            String encodedPassword;
            // With no matching record the plain password is used as is.
            if (objects.size() == 0) {
                encodedPassword = password;
            } else {
                //有用户Document 的话，用document的token加密的密码登录,并重置密码为前端传递不加密的密码
                encodedPassword = AppUtil.encodePassword(password + objects.get(0).getString("token"));
            }
            // Passing encodedPassword lets LoginCallback tell whether it differs from the plain
            // password held here.
            ParseUser.logInInBackground(mobile, encodedPassword, new LoginCallback(this, encodedPassword));
        } else {
            activity.progressDialog.dismiss();
            ErrorHandler.handleError(e);
        }
    }
}
