/*
 * Closes the return list screen by finishing the activity directly when its close view is tapped.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class ReturnListCloseListener implements android.view.View.OnClickListener {
    final ReturnListActivity activity;

    ReturnListCloseListener(ReturnListActivity returnListActivity) {
        activity = returnListActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
