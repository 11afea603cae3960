/*
 * Click handler bound by GoodsManagerActivity_ViewBinding. Clicks that come too fast are dropped
 * by DebouncingOnClickListener, and the others go to GoodsManagerActivity.onClick with the view.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodsManagerDoneClick extends DebouncingOnClickListener {

    final GoodsManagerActivity_ViewBinding binding;
    final GoodsManagerActivity activity;

    GoodsManagerDoneClick(GoodsManagerActivity_ViewBinding binding, GoodsManagerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
