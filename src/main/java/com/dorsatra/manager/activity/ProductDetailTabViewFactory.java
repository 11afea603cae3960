/*
 * Tab factory for the product detail screen. On every call it clears the tab container and
 * inflates one indicator per string in the array given at construction, in array order.
 */
package com.dorsatra.manager.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;

class ProductDetailTabViewFactory implements me.xiaopan.psts.PagerSlidingTabStrip.TabViewFactory {
    final MarketProductDetailActivity activity;
    final String[] tabs;

    ProductDetailTabViewFactory(final MarketProductDetailActivity productDetailActivity, final String[] tabs) {
        activity = productDetailActivity;
        this.tabs = tabs;
    }

    @Override
    public void addTabs(final ViewGroup parent, final int positions) {
        parent.removeAllViews();
        for (final String tab : tabs) {
            TextView indicator = (TextView) LayoutInflater.from(activity.getSelf()).inflate(R.layout.component_tab_indicator, parent, false);
            indicator.setText(tab);
            parent.addView(indicator);
        }
    }
}
