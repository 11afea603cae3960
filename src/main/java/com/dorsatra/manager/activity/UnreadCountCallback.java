/*
 * Shows the new-message dot when the unread count is above zero and hides it otherwise. GONE
 * removes the dot from the layout rather than only making it invisible.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.parse.CountCallback;
import com.parse.ParseException;

class UnreadCountCallback implements CountCallback {
    final HomeActivity activity;

    UnreadCountCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(int count, ParseException e) {
        if (count > 0) {
            activity.newMsgDot.setVisibility(View.VISIBLE);
        } else {
            activity.newMsgDot.setVisibility(View.GONE);
        }
    }
}
