package com.dorsatra.manager.activity;

import android.widget.TextView;

import com.dorsatra.manager.util.ErrorHandler;

import me.xiaopan.psts.PagerSlidingTabStrip;

/**
 * Moves the tab highlight to follow the pager; unlike the order manager, it does not reload.
 */
class PaymentDetailPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    final PaymentDetailActivity activity;
    final PagerSlidingTabStrip tabStrip;

    PaymentDetailPageChangeListener(PaymentDetailActivity paymentdetailactivity, PagerSlidingTabStrip pagerslidingtabstrip) {
        activity = paymentdetailactivity;
        tabStrip = pagerslidingtabstrip;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        // Skips restyling when the same tab is selected again.
        if (activity.headerText != tabStrip.getTab(i)) {
            ErrorHandler.switchTab((TextView) tabStrip.getTab(i), activity.headerText);
            activity.headerText = (TextView) tabStrip.getTab(i);
        }
    }
}
