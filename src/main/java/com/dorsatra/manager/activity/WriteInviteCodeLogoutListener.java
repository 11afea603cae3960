/*
 * Click handler that logs the current Parse user out, clearing the cached session, and then closes
 * the invite code screen.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.parse.ParseUser;

class WriteInviteCodeLogoutListener implements android.view.View.OnClickListener {
    final WriteInventCodeActivity activity;

    WriteInviteCodeLogoutListener(WriteInventCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ParseUser.logOut();
        this.activity.finish();
    }
}
