/*
 * Ends the direct update of a pending goods entry from EditGoodsSaveListener. Only a save without
 * error shows the success toast, sets result code 400 and closes the activity.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

class GoodsPriceSaveCallback implements SaveCallback {
    final EditGoodsSaveListener goodsListener;

    GoodsPriceSaveCallback(EditGoodsSaveListener gsl) {
        this.goodsListener = gsl;
    }

    @Override
    public void done(ParseException e) {
        onSaveResult(e);
    }

    public void onSaveResult(ParseException e) {
        if (e == null) {
            this.goodsListener.activity.showToast("修改成功。");
            this.goodsListener.activity.setResult(400);
            this.goodsListener.activity.finish();
        }
    }
}
