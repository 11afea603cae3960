/*
 * Puts a successful off-shelf count into the second tab's title; for example, 5 gives "已下架（5）". On
 * error the tab keeps its previous text.
 */
package com.dorsatra.manager.activity;

import android.widget.TextView;

import com.parse.CountCallback;
import com.parse.ParseException;

class OfflineCountCallback implements CountCallback {

    final GoodsManagerActivity activity;

    OfflineCountCallback(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(int count, ParseException e) {
        if (e == null) {
            TextView textView = (TextView) activity.slidingTabStrip.getTab(1);
            textView.setText("已下架（" + count + "）");
        }
    }
}
