/*
 * After the sign-up points record has been saved, adds 100 to the user's point field and saves the
 * user in the background.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

class SignupPointsCallback implements SaveCallback {
    final ParseUser user;
    final SignUpResultCallback parent;

     SignupPointsCallback(SignUpResultCallback parent, ParseUser user) {
        this.parent = parent;
        this.user = user;
    }
    @Override
    public void done(ParseException e) {
        addSignupPoints(e);
    }

    public void addSignupPoints(ParseException e) {
        // The save error is not checked, so the increment runs whether or not the history record
        // was saved.
        user.increment("point", 100);
        user.saveInBackground();
    }
}
