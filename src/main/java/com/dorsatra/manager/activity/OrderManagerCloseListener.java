/*
 * Closes the order manager screen when its close view is tapped, by finishing the activity
 * directly rather than going through back handling.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class OrderManagerCloseListener implements android.view.View.OnClickListener {
    final OrderManagerActivity activity;

    OrderManagerCloseListener(OrderManagerActivity orderManagerActivity) {
        activity = orderManagerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
