package com.dorsatra.manager.activity;

import android.animation.ValueAnimator;

/**
 * Moves the cost hint by each animated value to make the shake.
 */
class CostShakeListener implements ValueAnimator.AnimatorUpdateListener {
    final EditGoodsSaveListener clickListener;

    CostShakeListener(EditGoodsSaveListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Moves the cost hint by the animated value to shake it
        androidx.core.view.ViewCompat.setTranslationX(this.clickListener.activity.rlCost,
                (Float) animation.getAnimatedValue());
    }
}
