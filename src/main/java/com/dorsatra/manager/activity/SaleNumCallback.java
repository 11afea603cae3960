package com.dorsatra.manager.activity;

import com.parse.CountCallback;
import com.parse.ParseException;

/**
 * Writes the counted number into saleNum followed by the "people selling" text, e.g. 3 shows
 * "3人在售".
 */
class SaleNumCallback implements CountCallback {
    final EditGoodsActivity activity;

    SaleNumCallback(EditGoodsActivity act) {
        this.activity = act;
    }

    @Override
    public void done(int num, ParseException e) {
        this.activity.saleNum.setText(num + "人在售");
    }
}
