package com.dorsatra.manager.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the slide back to the left segment: state 0, then the listener gets the left text.
 */
class SwitchBackEndListener extends AnimatorListenerAdapter {
    final SwitchTextView view;

    SwitchBackEndListener(SwitchTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // state and animating are set before the callback, so the listener sees the finished state
        // and may start another switch.
        view.state = 0;
        view.animating = false;
        if (view.checkListener != null) {
            view.checkListener.onSearchOpened(view.leftText);
        }
    }
}
