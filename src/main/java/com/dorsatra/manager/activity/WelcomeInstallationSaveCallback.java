/*
 * Runs after the device installation save completes. It links that installation to the user by
 * putting it in the user's installation field and saving the user in the background.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

class WelcomeInstallationSaveCallback implements com.parse.SaveCallback {
    final WelcomeActivity activity;
    final ParseUser user;
    final ParseInstallation installation;

    WelcomeInstallationSaveCallback(WelcomeActivity activity, ParseUser user, ParseInstallation installation) {
        this.activity = activity;
        this.user = user;
        this.installation = installation;
    }

    @Override
    public void done(ParseException e) {
        linkInstallation(e);
    }

    public void linkInstallation(ParseException e) {
        // The link is made whatever e holds, and only a null user skips it.
        if (this.user != null) {
            this.user.put("installation", this.installation);
            this.user.saveInBackground();
        }
    }
}
