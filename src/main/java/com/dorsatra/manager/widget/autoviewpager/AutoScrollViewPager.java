package com.dorsatra.manager.widget.autoviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, once startAutoScroll is called, turns to the next page every few seconds and
 * from the last page back to the first. Turning stops when the pager leaves the window.
 */
public class AutoScrollViewPager extends ViewPager {
    static final int SCROLL_WHAT = 0;
    /**
     * The time between turns, in milliseconds.
     */
    static final long INTERVAL = 3000;
    final AutoScrollHandler handler;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new AutoScrollHandler(this);
    }

    public void startAutoScroll() {
        // Removing a pending tick first keeps repeated calls from running two chains at once.
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the tick ends the chain. Turning does not resume after reattaching until
        // startAutoScroll is called again.
        handler.removeMessages(SCROLL_WHAT);
        super.onDetachedFromWindow();
    }
}
