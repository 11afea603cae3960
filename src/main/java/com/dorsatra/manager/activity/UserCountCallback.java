/*
 * Acts on a count returned after login. With a count of zero it logs out any current user and
 * opens the invite code screen, passing the mobile and password. Otherwise login is complete. A
 * query error goes to ErrorHandler.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;

import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.dorsatra.manager.util.ErrorHandler;

class UserCountCallback implements CountCallback {

    final LoginActivity activity;
    final String mobile;
    final String password;


    UserCountCallback(LoginActivity activity, String mobile, String password) {
        this.activity = activity;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void done(int count, ParseException e) {
        if (e == null) {
            // Logging out first means the invite screen starts with no signed-in user.
            if (count == 0) {
                if (null != ParseUser.getCurrentUser()) {
                    ParseUser.logOut();
                }
                Intent intent = new Intent(activity.getSelf(), WriteInventCodeActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("pwd", password);
                activity.startActivity(intent);
            } else {
                activity.onLoginSuccess();
            }
        } else {
            ErrorHandler.handleError(e);
        }
    }
}
