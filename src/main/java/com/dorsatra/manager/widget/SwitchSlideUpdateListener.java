package com.dorsatra.manager.widget;

import android.animation.ValueAnimator;

/**
 * Moves the slider from over the right half to over the left half as the value grows from 0 to
 * the half's width.
 */
class SwitchSlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwitchTextView view;

    SwitchSlideUpdateListener(SwitchTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float offset = (Float) animation.getAnimatedValue();
        view.sliderOffset = offset;
        // The thumb circle crosses the whole track while the slider crosses one half, so it ends
        // at the outer end of the half the slider stops on.
        view.endInset = view.trackWidth * offset / view.rightRect.width();
        view.invalidate();
    }
}
