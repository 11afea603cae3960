/*
 * Ends the guide pages. It saves the app's current version name under GUIDE_KEY, then opens
 * HomeActivity if a user is logged in and LoginActivity if not.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

import com.dorsatra.manager.app.MyApplication;
import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.util.Preferences;

class GuideFinishClickListener implements View.OnClickListener {
    final GuidePagerActivity activity;

    GuideFinishClickListener(GuidePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Preferences.putValue(MyApplication.getInstance(), "GUIDE_KEY", ErrorHandler.getVersionName(MyApplication.getInstance()));
        if (Preferences.isLoggedIn(activity.getApplication())) {
            Intent intent = new Intent(activity, HomeActivity.class);
            activity.startActivity(intent);
            // Both branches finish the guide, so pressing Back on the next screen does not return
            // to it.
            activity.finish();
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
