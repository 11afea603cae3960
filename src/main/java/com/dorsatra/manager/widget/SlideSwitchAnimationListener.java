/*
 * Finishes a SlideSwitch slide. When the animator ends, it records the new on or off state and
 * calls the matching listener method. It then stores the end position in sliderLeftStart: maxLeft
 * when checked and minLeft otherwise.
 */
package com.dorsatra.manager.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideSwitchAnimationListener extends AnimatorListenerAdapter {
    final SlideSwitch slideSwitch;
    final boolean checked;

    SlideSwitchAnimationListener(SlideSwitch slideSwitch, boolean checked) {
        this.slideSwitch = slideSwitch;
        this.checked = checked;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (checked) {
            // isOpen is set before the callback, so a listener that reads it sees the new state.
            slideSwitch.isOpen = true;
            if (slideSwitch.listener != null) {
                slideSwitch.listener.onChecked();
            }
            slideSwitch.sliderLeftStart = slideSwitch.maxLeft;
        } else {
            slideSwitch.isOpen = false;
            if (slideSwitch.listener != null) {
                slideSwitch.listener.onUnchecked();
            }
            slideSwitch.sliderLeftStart = slideSwitch.minLeft;
        }
    }
}
