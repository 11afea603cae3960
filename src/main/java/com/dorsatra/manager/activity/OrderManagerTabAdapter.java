/*
 * Builds the order manager's tab strip from the activity's tabTitles. Each title gets an inflated
 * tab text view, which is passed to ErrorHandler.switchTab as the second argument. Afterwards the
 * first tab becomes headerText and is passed as the first argument.
 */
package com.dorsatra.manager.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.ErrorHandler;

import java.util.Arrays;
import java.util.Iterator;

class OrderManagerTabAdapter implements me.xiaopan.psts.PagerSlidingTabStrip.TabViewFactory {
    final OrderManagerActivity activity;

    OrderManagerTabAdapter(OrderManagerActivity orderManagerActivity) {
        activity = orderManagerActivity;
    }

    @Override
    public void addTabs(ViewGroup tabStrip, int position) {
        // Clearing first means a repeated addTabs call still leaves exactly one view per title.
        tabStrip.removeAllViews();
        String title;
        TextView textView;
        // The loop's update clause adds each view to the strip after its text has been set.
        for (Iterator<String> iterator = Arrays.asList(activity.tabTitles).iterator(); iterator.hasNext(); tabStrip.addView(textView)) {
            title = iterator.next();
            textView = (TextView) LayoutInflater.from(activity.getSelf()).inflate(R.layout.component_tab_indicator, tabStrip, false);
            textView.setText(title);
            ErrorHandler.switchTab(null, textView);
        }

        // With an empty title array, getChildAt(0) returns null, so headerText becomes null.
        activity.headerText = (TextView) tabStrip.getChildAt(0);
        ErrorHandler.switchTab(activity.headerText, null);
    }
}
