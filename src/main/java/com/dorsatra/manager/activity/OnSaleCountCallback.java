/*
 * Puts a successful on-sale count into the first tab's title; for example, 8 gives "出售中（8）". On
 * error the tab keeps its previous text.
 */
package com.dorsatra.manager.activity;

import android.widget.TextView;

import com.parse.CountCallback;
import com.parse.ParseException;

class OnSaleCountCallback implements CountCallback {

    final GoodsManagerActivity activity;

    OnSaleCountCallback(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(int count, ParseException e) {
        if (e == null) {
            TextView textView = (TextView) activity.slidingTabStrip.getTab(0);
            textView.setText("出售中（" + count + "）");
        }
    }
}
