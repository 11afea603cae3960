package com.dorsatra.manager.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the slide to the right segment: state 1, then the listener gets the right text.
 */
class SwitchSlideEndListener extends AnimatorListenerAdapter {
    final SwitchTextView view;

    SwitchSlideEndListener(SwitchTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // state and animating are set before the callback, so the listener sees the finished state
        // and may start another switch.
        view.state = 1;
        view.animating = false;
        if (view.checkListener != null) {
            view.checkListener.onSearchClosed(view.rightText);
        }
    }
}
