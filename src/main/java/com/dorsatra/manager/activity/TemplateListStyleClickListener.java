/*
 * Debounced click wiring for the list-style choice on the template screen: rapid repeat taps are
 * dropped, and each accepted click's view goes to the activity's onClick.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TemplateListStyleClickListener extends DebouncingOnClickListener {
    final TemplateActivity_ViewBinding binding;
    final TemplateActivity activity;

    TemplateListStyleClickListener(TemplateActivity_ViewBinding binding, TemplateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
