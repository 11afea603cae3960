package com.dorsatra.manager.widget.autoviewpager;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the indicator's filled dot to the page the pager settles on.
 */
class IndicatorPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CirclePageIndicator indicator;

    IndicatorPageChangeListener(CirclePageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        // Only a redraw is needed here, because the page count, and with it the size, does not
        // change.
        indicator.currentPage = position;
        indicator.invalidate();
    }
}
