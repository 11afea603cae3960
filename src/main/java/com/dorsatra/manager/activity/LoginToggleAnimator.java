/*
 * Animates the switch from the register form to the login form. Each frame sets toggleBar's height
 * and moves the two images from the animated value. The submit text and content fade out and back
 * in around the point p = 0.3.
 */
package com.dorsatra.manager.activity;

import android.animation.ValueAnimator;
import android.view.View;

class LoginToggleAnimator implements ValueAnimator.AnimatorUpdateListener {
    final LoginActivity activity;

    LoginToggleAnimator(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        activity.toggleBar.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
        activity.toggleBar.requestLayout();

        // 以toggleBar折叠为例子
        float progress = valueAnimator.getAnimatedFraction();//当前进度0-1
        float p = 1 - valueAnimator.getAnimatedFraction();// p 越来越小
        // The absolute value of p - 1 equals the animated fraction, so the close image fades in
        // from 0 to 1.
        activity.closeImage.setAlpha(Math.abs(p - 1));
        activity.closeImage.setTranslationY((Integer) valueAnimator.getAnimatedValue());
        activity.backImage.setTranslationY((Integer) valueAnimator.getAnimatedValue() / 2);
        // In the last 30% of the run the SMS area is hidden and the login content fades in: at p
        // 0.3 the alpha is 0, and at p 0 it is 1.
        if (p < 0.3) {
            activity.toggleBar.setVisibility(View.INVISIBLE);
            activity.toggleBar.setAlpha(progress);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.submitView.setText("登录");
            activity.submitView.setAlpha((float) (1 - 10 / 3.0 * p));
            activity.smsLayout.setVisibility(View.GONE);
            activity.contentLayout.setAlpha((float) (1 - 10 / 3.0 * p));
        } else {
            activity.submitView.setText("登录");
            // Before that the content fades out: at p 1 the alpha is 10/7 - 3/7 = 1, and at p 0.3
            // it is 0.
            activity.submitView.setAlpha((float) (10 / 7.0 * p - 3 / (double) 7));
            activity.contentLayout.setAlpha((float) (10 / 7.0 * p - 3 / (double) 7));
        }
    }

}
