/*
 * After the device installation has been saved, records it and the android device type on the
 * given user and saves the user in the background.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.parse.SaveCallback;

class LoginInstallationSaveCallback implements SaveCallback {
    final LoginActivity activity;
    final ParseInstallation installation;
    final ParseUser user;

    LoginInstallationSaveCallback(LoginActivity activity, ParseUser user, ParseInstallation installation) {
        this.activity = activity;
        this.user = user;
        this.installation = installation;
    }

    @Override
    public void done(ParseException e) {
        // The save error is not checked, so the user is linked whatever the installation save
        // returned.
        linkInstallation(e);
    }

    public void linkInstallation(ParseException e) {
        // With no user, nothing is written.
        if (null != user) {
            user.put("installation", installation);
            user.put("deviceType", "android");
            user.saveInBackground();
        }
    }
}
