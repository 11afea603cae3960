package com.dorsatra.manager.widget.autoviewpager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Each tick turns the pager one page on, wrapping after the last, and schedules the next tick.
 */
class AutoScrollHandler extends Handler {
    final AutoScrollViewPager pager;

    AutoScrollHandler(AutoScrollViewPager pager) {
        // Bound to the main looper, because it changes the pager and that has to happen on the UI
        // thread.
        super(Looper.getMainLooper());
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == AutoScrollViewPager.SCROLL_WHAT) {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            // The modulo wraps the last page back to 0. With 4 pages, page 3 goes to 0.
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            // Rescheduled even with 0 or 1 pages, so turning begins once more pages arrive.
            sendEmptyMessageDelayed(AutoScrollViewPager.SCROLL_WHAT, AutoScrollViewPager.INTERVAL);
        }
    }
}
