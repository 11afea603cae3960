/*
 * Click handler that closes the web screen at once by finishing the activity, skipping any back
 * handling.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class WebCloseClickListener implements android.view.View.OnClickListener {
    final WebActivity activity;

    WebCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
