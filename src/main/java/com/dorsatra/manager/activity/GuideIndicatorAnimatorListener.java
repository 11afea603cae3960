/*
 * Moves the guide's enterImage on each animation frame by setting its x to the animator's value;
 * the cast means the animator must produce Float values.
 */
package com.dorsatra.manager.activity;

import android.animation.ValueAnimator;

class GuideIndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final GuidePagerActivity activity;

    GuideIndicatorAnimatorListener(GuidePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.enterImage.setX((Float) animation.getAnimatedValue());
    }
}
