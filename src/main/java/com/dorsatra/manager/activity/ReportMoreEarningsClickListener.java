/*
 * Debounced click listener created by the report screen's view binding. DebouncingOnClickListener
 * filters rapid repeat clicks, and doClick forwards the clicked view to ReportActivity.onClick.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportMoreEarningsClickListener extends DebouncingOnClickListener {
    final ReportActivity_ViewBinding binding;
    final ReportActivity activity;

    ReportMoreEarningsClickListener(ReportActivity_ViewBinding binding, ReportActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The sibling listeners call this same method, so the view argument is what tells the
        // clicks apart.
        activity.onClick(view);
    }
}
