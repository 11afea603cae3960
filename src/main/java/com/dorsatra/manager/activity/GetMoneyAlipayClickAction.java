/*
 * Click handler set up by GetMoneyActivity_ViewBinding. Rapid repeat clicks are dropped by
 * DebouncingOnClickListener, and the others are forwarded to GetMoneyActivity.onClick.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetMoneyAlipayClickAction extends DebouncingOnClickListener {

    final GetMoneyActivity_ViewBinding binding;
    final GetMoneyActivity activity;

    GetMoneyAlipayClickAction(GetMoneyActivity_ViewBinding binding, GetMoneyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
