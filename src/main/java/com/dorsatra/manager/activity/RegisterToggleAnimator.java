/*
 * Animates the switch from the login form to the register form. It mirrors the login animator: the
 * close image fades out, and the SMS area is made visible and fades in during the last 30% of the
 * run.
 */
package com.dorsatra.manager.activity;

import android.animation.ValueAnimator;
import android.view.View;

 class RegisterToggleAnimator implements ValueAnimator.AnimatorUpdateListener {
    final LoginActivity activity;

    RegisterToggleAnimator(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        activity.toggleBar.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
        activity.toggleBar.requestLayout();
        // 以toggleBar展开为例子
        float progress = valueAnimator.getAnimatedFraction();//当前进度0-1
        float p = 1 - valueAnimator.getAnimatedFraction();// p 越来越小
        // Here the close image's alpha is p itself, so it goes from 1 to 0 as the animation runs.
        activity.closeImage.setAlpha(p);
        activity.closeImage.setTranslationY((Integer) valueAnimator.getAnimatedValue());
        activity.backImage.setTranslationY((Integer) valueAnimator.getAnimatedValue() / 2);
        // Below p 0.3 the alpha 1 - 10/3·p climbs from 0 to 1, and above it the content fades with
        // 10/7·p - 3/7, reaching 0 at p 0.3.
        if (p < 0.3) {
            activity.toggleBar.setVisibility(View.VISIBLE);
            activity.toggleBar.setAlpha(progress);
            activity.submitView.setText("注册");
            activity.submitView.setAlpha((float) (1 - 10 / 3.0 * p));
            activity.smsLayout.setVisibility(View.VISIBLE);
            activity.smsLayout.setAlpha((float) (1 - 10 / 3.0 * p));
        } else {
            activity.submitView.setText("注册");
            activity.submitView.setAlpha((float) (10 / 7.0 * p - 3 / 7.0));
            activity.contentLayout.setAlpha((float) (10 / 7.0 * p - 3 / 7.0));
        }

    }

}
