/*
 * Debounced click wiring for the front side of the identity card: a burst of taps yields one
 * click, and that click's view is forwarded to the activity's onClick.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyIdCardFrontClickListener extends DebouncingOnClickListener {
    final VertifyActivity_ViewBinding binding;
    final VertifyActivity activity;

    VerifyIdCardFrontClickListener(VertifyActivity_ViewBinding binding, VertifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
