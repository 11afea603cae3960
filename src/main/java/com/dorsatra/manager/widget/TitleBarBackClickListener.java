package com.dorsatra.manager.widget;

import android.app.Activity;
import android.view.View;

/**
 * The back area runs the listener given to setOnLeftClickListener; without one it closes the
 * activity that shows the title bar.
 */
class TitleBarBackClickListener implements View.OnClickListener {
    final TitleBarView titleBarView;

    TitleBarBackClickListener(TitleBarView titleBarView) {
        this.titleBarView = titleBarView;
    }

    @Override
    public void onClick(View v) {
        // A listener that has been set replaces the default close, and the activity is then not
        // finished.
        if (titleBarView.leftClickListener != null) {
            titleBarView.leftClickListener.onClick(v);
        } else if (titleBarView.getContext() instanceof Activity) {
            ((Activity) titleBarView.getContext()).finish();
        }
    }
}
