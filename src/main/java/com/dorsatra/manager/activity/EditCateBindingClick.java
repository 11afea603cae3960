/*
 * Debounced click handler from the view binding that forwards each click to the category
 * activity's no-argument onClick, so the clicked view is not used.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditCateBindingClick extends DebouncingOnClickListener {
    final EditCateActivity_ViewBinding binding;
    final EditCateActivity activity;

    EditCateBindingClick(EditCateActivity_ViewBinding binding, EditCateActivity act) {

        this.binding = binding;
        this.activity = act;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick();
    }
}
