/*
 * Writes the result of a finished count query into the TextView it was built with; for example, a
 * count of 12 is shown as "12".
 */
package com.dorsatra.manager.activity;

import android.widget.TextView;

import com.parse.CountCallback;
import com.parse.ParseException;

class CountTextCallback implements CountCallback {

    final GoodsManagerActivity activity;
    final TextView textView;

    CountTextCallback(GoodsManagerActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void done(int count, ParseException e) {
        textView.setText("" + count);
    }
}
