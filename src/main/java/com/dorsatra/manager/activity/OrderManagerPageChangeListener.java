/*
 * Keeps the order manager's highlighted tab in step with the pager. When a page is selected, the
 * new tab and the previous headerText tab are passed to ErrorHandler.switchTab, headerText moves
 * to the new tab, and the OrderFragment at that position is reloaded.
 */
package com.dorsatra.manager.activity;

import android.widget.TextView;

import com.dorsatra.manager.fragment.OrderFragment;
import com.dorsatra.manager.util.ErrorHandler;

import java.util.List;

import me.xiaopan.psts.PagerSlidingTabStrip;

class OrderManagerPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    final OrderManagerActivity activity;
    /**
     * Fragments are held in page order. Each position must hold an OrderFragment, or the cast in
     * onPageSelected fails.
     */
    final List fragments;
    final PagerSlidingTabStrip tabStrip;

    OrderManagerPageChangeListener(OrderManagerActivity orderManagerActivity, PagerSlidingTabStrip tabStrip, List fragments) {
        activity = orderManagerActivity;
        this.tabStrip = tabStrip;
        this.fragments = fragments;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This is a reference comparison. Reselecting the current tab skips the switch, but the
        // fragment is still reloaded.
        if (activity.headerText != tabStrip.getTab(position)) {
            ErrorHandler.switchTab((TextView) tabStrip.getTab(position), activity.headerText);
            activity.headerText = (TextView) tabStrip.getTab(position);
        }
        ((OrderFragment) fragments.get(position)).reload();
    }
}
