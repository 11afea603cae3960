/*
 * Passes clicks to HomeActivity.onClick after ButterKnife's DebouncingOnClickListener has dropped
 * rapid repeat taps, and the activity tells its buttons apart by the view it receives.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeGetMoneyClickListener extends DebouncingOnClickListener {
    final HomeActivity activity;
    final HomeActivity_ViewBinding binding;

    HomeGetMoneyClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
