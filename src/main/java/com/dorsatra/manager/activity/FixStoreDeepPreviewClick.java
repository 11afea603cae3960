/*
 * Debounced click handler from the view binding that passes the clicked view to
 * FixStoreActivity.onClick, so one method serves this and the other bound buttons.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FixStoreDeepPreviewClick extends DebouncingOnClickListener {
    final FixStoreActivity_ViewBinding binding;
    final FixStoreActivity activity;

    FixStoreDeepPreviewClick(FixStoreActivity_ViewBinding binding, FixStoreActivity act) {

        this.binding = binding;
        this.activity = act;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
