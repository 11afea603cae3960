/*
 * Builds the title views for the tab strip. It removes any existing tabs, then inflates one
 * sliding_view_sections_tab TextView for each entry of tabTitles, in order, so tab 0 carries the
 * first title. The position argument is not used.
 */
package com.dorsatra.manager.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;

class TabTitleBinder implements me.xiaopan.psts.PagerSlidingTabStrip.TabViewFactory {

    final GoodsManagerActivity activity;

    TabTitleBinder(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addTabs(ViewGroup tabStrip, int position) {
        tabStrip.removeAllViews();
        for (String title : activity.tabTitles) {
            TextView tabTitleView = (TextView) LayoutInflater.from(activity.getApplication()).inflate(R.layout.sliding_view_sections_tab, tabStrip, false);
            tabTitleView.setText(title);
            tabStrip.addView(tabTitleView);
        }
    }
}
