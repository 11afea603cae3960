/*
 * Drives the level progress bar animation: each frame sets the bar's width to the animated value
 * and rewrites the two labels from the fixed progress value, measured against a cap of 2500.
 */
package com.dorsatra.manager.activity;

import android.animation.ValueAnimator;

class LevelProgressListener implements ValueAnimator.AnimatorUpdateListener {
    final LevelLoadCallback holder;
    final double progress;

    LevelProgressListener(LevelLoadCallback holder, double progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        holder.activity.progressView.getLayoutParams().width = (Integer) animation.getAnimatedValue();
        holder.activity.progressView.requestLayout();
        // For a progress of 1800 this shows 1800/2500 and a remaining 700.0, since the difference
        // stays a double; at 2500 or more the second label says no upgrade is possible.
        holder.activity.progressText.setText((int) this.progress + "/2500");
        if (progress >= 2500) {
            holder.activity.progressText1.setText("暂时无法升级");
        } else {
            holder.activity.progressText1.setText("距离升级还差" + (2500 - this.progress));
        }
    }
}
