/*
 * Debounced click listener created by MarketSearchActivity_ViewBinding. Butter Knife's
 * DebouncingOnClickListener suppresses rapid repeat clicks, and each accepted click is passed with
 * its view to the activity's onClick.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarketSearchClearClickListener extends DebouncingOnClickListener {
    final MarketSearchActivity_ViewBinding binding;
    final MarketSearchActivity activity;

    MarketSearchClearClickListener(final MarketSearchActivity_ViewBinding marketSearchActivity_ViewBinding, final MarketSearchActivity marketSearchActivity) {
        binding = marketSearchActivity_ViewBinding;
        activity = marketSearchActivity;
    }

    @Override
    public void doClick(final View view) {
        activity.onClick(view);
    }
}
