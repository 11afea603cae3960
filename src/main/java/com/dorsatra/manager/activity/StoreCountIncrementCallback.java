/*
 * When the store lookup returns a store, adds one to its count field and saves it in the
 * background with no callback. A null store leaves everything unchanged.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.Store;
import com.parse.GetCallback;
import com.parse.ParseException;

class StoreCountIncrementCallback implements GetCallback<Store> {
    final EditGoodsActivity activity;

    StoreCountIncrementCallback(EditGoodsActivity act) {
        this.activity = act;
    }

    @Override
    public void done(Store mall, ParseException e) {
        onStoreFetched(mall, e);
    }


    public void onStoreFetched(Store mall, ParseException e) {
        if (null != mall) {
            mall.increment("count");
            mall.saveInBackground();
        }
    }
}
