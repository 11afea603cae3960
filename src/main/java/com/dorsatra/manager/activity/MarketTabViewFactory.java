/*
 * Builds the market tab strip from activity.titles. It clears the parent and inflates one
 * indicator per title, passing each to ErrorHandler.switchTab as the second argument. It then
 * passes the first tab as the first argument and records it as titleView for
 * MarketTabPageListener.
 */
package com.dorsatra.manager.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.ErrorHandler;

class MarketTabViewFactory implements me.xiaopan.psts.PagerSlidingTabStrip.TabViewFactory {
    final ProductTypeCallback callback;

    MarketTabViewFactory(final ProductTypeCallback productTypeCallback) {
        callback = productTypeCallback;
    }

    @Override
    public void addTabs(final ViewGroup parent, final int position) {
        parent.removeAllViews();
        for (final String title : callback.activity.titles) {
            TextView indicator = (TextView) LayoutInflater.from(callback.activity.getSelf()).inflate(R.layout.component_tab_indicator, parent, false);
            indicator.setText(title);
            ErrorHandler.switchTab(null, indicator);
            parent.addView(indicator);
        }
        // The first child always exists here, because ProductTypeCallback installs this factory
        // only when there is at least one product type, which gives two or more titles.
        callback.activity.titleView = (TextView) parent.getChildAt(0);
        ErrorHandler.switchTab(callback.activity.titleView, null);
    }
}
