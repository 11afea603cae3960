package com.dorsatra.manager.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.ErrorHandler;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Rebuilds the tab strip from tabTitles, first putting every tab in its unselected style.
 */
class OrderManagerTabAdapter implements me.xiaopan.psts.PagerSlidingTabStrip.TabViewFactory {
    final OrderManagerActivity activity;

    OrderManagerTabAdapter(OrderManagerActivity ordermanageractivity) {
        activity = ordermanageractivity;
    }

    @Override
    public void addTabs(ViewGroup viewgroup, int i) {
        viewgroup.removeAllViews();
        String s;
        TextView textview;
        for (Iterator iterator = Arrays.asList(activity.tabTitles).iterator(); iterator.hasNext(); viewgroup.addView(textview)) {
            s = (String) iterator.next();
            textview = (TextView) LayoutInflater.from(activity.getSelf()).inflate(R.layout.component_tab_indicator, viewgroup, false);
            textview.setText(s);
            ErrorHandler.switchTab(null, textview);
        }

        // The first tab becomes the selected header, so tabTitles must not be empty.
        activity.headerText = (TextView) viewgroup.getChildAt(0);
        ErrorHandler.switchTab(activity.headerText, null);
    }
}
