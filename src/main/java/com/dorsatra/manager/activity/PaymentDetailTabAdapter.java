package com.dorsatra.manager.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.ErrorHandler;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Rebuilds the tab strip from tabTitles and selects the first tab.
 */
class PaymentDetailTabAdapter implements me.xiaopan.psts.PagerSlidingTabStrip.TabViewFactory {
    final PaymentDetailActivity activity;

    PaymentDetailTabAdapter(PaymentDetailActivity paymentdetailactivity) {
        activity = paymentdetailactivity;
    }

    @Override
    public void addTabs(ViewGroup viewgroup, int i) {
        viewgroup.removeAllViews();
        TextView textview;
        for (Iterator iterator = Arrays.asList(activity.tabTitles).iterator(); iterator.hasNext(); viewgroup.addView(textview)) {
            String s = (String) iterator.next();
            textview = (TextView) LayoutInflater.from(activity.getSelf()).inflate(R.layout.component_tab_indicator, viewgroup, false);
            textview.setText(s);
            ErrorHandler.switchTab(null, textview);
        }

        // Needs at least one title, otherwise the header is null.
        activity.headerText = (TextView) viewgroup.getChildAt(0);
        ErrorHandler.switchTab(activity.headerText, null);
    }
}
