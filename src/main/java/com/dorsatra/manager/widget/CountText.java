package com.dorsatra.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a number by counting up to it from 0 in about 20 steps of 50 ms (see CountTextHandler),
 * ending on the number itself.
 */
public class CountText extends TextView {
    int factor = 1;
    int current;
    int step;
    double target;
    boolean counting;
    final CountTextHandler handler;

    public CountText(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new CountTextHandler(this);
    }

    /**
     * A count still running is dropped and a new one starts from 0.
     */
    public void setNumber(double number) {
        // Message 1 is the count tick. Removing pending ticks stops the old count before the
        // fields change.
        handler.removeMessages(1);
        target = number;
        factor = number < 0 ? -1 : 1;
        current = 0;
        // The step is at least 1, so small numbers still count up. 7 counts by 1, and 1000 counts
        // by 50.
        step = Math.max(1, (int) (Math.abs(number) / 20));
        handler.sendEmptyMessage(1);
    }
}
