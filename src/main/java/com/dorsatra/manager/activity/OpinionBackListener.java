/*
 * Closes the feedback screen when its back control is clicked, by finishing the activity.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class OpinionBackListener implements View.OnClickListener {
    final OpinionActivity activity;

    OpinionBackListener(OpinionActivity opinionActivity) {
        this.activity = opinionActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
