/*
 * Relays a debounced click to the earnings activity's shared onClick handler; the ButterKnife base
 * class discards a click following another too closely.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EarningTeamClickListener extends DebouncingOnClickListener {
    final MyEarningActivity_ViewBinding binding;
    final MyEarningActivity activity;

    EarningTeamClickListener(MyEarningActivity_ViewBinding viewBinding, MyEarningActivity myEarningActivity) {
        this.binding = viewBinding;
        this.activity = myEarningActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
