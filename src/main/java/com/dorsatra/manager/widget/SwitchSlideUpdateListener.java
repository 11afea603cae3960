package com.dorsatra.manager.widget;

import android.animation.ValueAnimator;

/**
 * Moves the slider with the animated value, its offset across one half of the track, for the
 * slide either way.
 */
class SwitchSlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwitchTextView view;

    SwitchSlideUpdateListener(SwitchTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator has to produce floats, because any other value type fails this cast.
        float offset = (Float) animation.getAnimatedValue();
        view.sliderOffset = offset;
        // The thumb circle crosses the whole track while the slider crosses one half, so it ends
        // at the outer end of the half the slider stops on.
        view.endInset = view.trackWidth * offset / view.rightRect.width();
        view.invalidate();
    }
}
