/*
 * Page-change listener that ProductTypeCallback installs on the market pager. Selecting a page
 * moves the highlighted tab to the tab at that position and refreshes that page's fragment. Scroll
 * callbacks are left empty.
 */
package com.dorsatra.manager.activity;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.dorsatra.manager.fragment.ProductListFragment;
import com.dorsatra.manager.fragment.ProductRankFragment;
import com.dorsatra.manager.util.ErrorHandler;

class MarketTabPageListener implements ViewPager.OnPageChangeListener {
    final ProductTypeCallback callback;

    MarketTabPageListener(final ProductTypeCallback productTypeCallback) {
        callback = productTypeCallback;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // titleView holds the currently highlighted tab, which MarketTabViewFactory sets first.
        // ErrorHandler.switchTab receives the new tab first and the old one second, and
        // reselecting the same tab skips the swap.
        if (callback.activity.tabStrip.getTab(position) != callback.activity.titleView) {
            ErrorHandler.switchTab((TextView) callback.activity.tabStrip.getTab(position), callback.activity.titleView);
            callback.activity.titleView = (TextView) callback.activity.tabStrip.getTab(position);
        }
        // Fragments line up with the titles. Position 0 holds a ProductListFragment and later
        // positions hold ProductRankFragments, so anything that is not a rank fragment is cast to
        // ProductListFragment.
        if (callback.activity.fragments.get(position) instanceof ProductRankFragment) {
            ((ProductRankFragment) callback.activity.fragments.get(position)).reload();
        } else {
            ((ProductListFragment) callback.activity.fragments.get(position)).refresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }
}
