/*
 * Finishes LevelActivity when the view it is set on is tapped, which returns the user to the
 * previous screen on the back stack.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class LevelCloseClickListener implements View.OnClickListener {
    final LevelActivity activity;

    LevelCloseClickListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
