/*
 * Keeps the payment detail screen's highlighted tab in step with its pager. When a page is
 * selected, it passes the newly selected tab and the previous headerText to ErrorHandler.switchTab
 * and stores the new tab as headerText. The scroll callbacks do nothing.
 */
package com.dorsatra.manager.activity;

import android.widget.TextView;

import com.dorsatra.manager.util.ErrorHandler;

import me.xiaopan.psts.PagerSlidingTabStrip;

class PaymentDetailPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    final PaymentDetailActivity activity;
    final PagerSlidingTabStrip tabStrip;

    PaymentDetailPageChangeListener(PaymentDetailActivity paymentDetailActivity, PagerSlidingTabStrip tabStrip) {
        activity = paymentDetailActivity;
        this.tabStrip = tabStrip;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This is a reference check, so reselecting the tab already held in headerText changes
        // nothing.
        if (activity.headerText != tabStrip.getTab(position)) {
            ErrorHandler.switchTab((TextView) tabStrip.getTab(position), activity.headerText);
            activity.headerText = (TextView) tabStrip.getTab(position);
        }
    }
}
