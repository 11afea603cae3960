/*
 * A ButterKnife debouncing click listener that forwards a click to the no-argument
 * LevelActivity.onClick(); the base class suppresses rapid repeat clicks before doClick runs.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LevelClickListener extends DebouncingOnClickListener {
    final LevelActivity_ViewBinding binding;
    final LevelActivity activity;

    LevelClickListener(LevelActivity_ViewBinding sourceBinding, LevelActivity target) {
        binding = sourceBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
