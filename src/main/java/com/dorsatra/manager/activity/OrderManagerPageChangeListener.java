package com.dorsatra.manager.activity;

import android.widget.TextView;

import com.dorsatra.manager.fragment.OrderFragment;
import com.dorsatra.manager.util.ErrorHandler;

import java.util.List;

import me.xiaopan.psts.PagerSlidingTabStrip;

/**
 * Keeps the highlighted tab in step with the pager and reloads the fragment of the selected page.
 */
class OrderManagerPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    final OrderManagerActivity activity;
    final List fragments;
    final PagerSlidingTabStrip tabStrip;

    OrderManagerPageChangeListener(OrderManagerActivity ordermanageractivity, PagerSlidingTabStrip pagerslidingtabstrip, List list) {
        activity = ordermanageractivity;
        tabStrip = pagerslidingtabstrip;
        fragments = list;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        // Restyles only when the selected tab actually changes, passing the new tab first and the
        // old one second.
        if (activity.headerText != tabStrip.getTab(i)) {
            ErrorHandler.switchTab((TextView) tabStrip.getTab(i), activity.headerText);
            activity.headerText = (TextView) tabStrip.getTab(i);
        }
        ((OrderFragment) fragments.get(i)).reload();
    }
}
