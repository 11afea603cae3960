/*
 * On each animation frame, moves the SlideSwitch's slider to the animated value and redraws it.
 */
package com.dorsatra.manager.widget;

import android.animation.ValueAnimator;

class SlideSwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideSwitch slideSwitch;

    SlideSwitchUpdateListener(SlideSwitch slideSwitch) {
        this.slideSwitch = slideSwitch;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        slideSwitch.sliderLeft = (Integer) valueAnimator.getAnimatedValue();
        // Alpha scales with position: 0 at the left and 255 at maxLeft. Halfway it is 127, because
        // the cast truncates 127.5.
        slideSwitch.alpha = (int) (255.0F * slideSwitch.sliderLeft / slideSwitch.maxLeft);
        slideSwitch.invalidateView();
    }
}
