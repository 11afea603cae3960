/*
 * Debounced click handler from the view binding that forwards each click to the goods activity's
 * no-argument onClick, so the clicked view is not passed on.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditGoodsBindingClick extends DebouncingOnClickListener {
    final EditGoodsActivity_ViewBinding binding;
    final EditGoodsActivity activity;

    EditGoodsBindingClick(EditGoodsActivity_ViewBinding binding, EditGoodsActivity act) {

        this.binding = binding;
        this.activity = act;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick();
    }
}
