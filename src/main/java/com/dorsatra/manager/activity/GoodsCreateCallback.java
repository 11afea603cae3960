/*
 * Last step after GoodsQueryCallback creates a new store goods entry. A successful save calls the
 * activity's loadStore, sets result code 400, shows a toast and closes. A failed save does nothing
 * here, so the activity stays open.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

class GoodsCreateCallback implements SaveCallback {
    final GoodsQueryCallback queryCallback;

    GoodsCreateCallback(GoodsQueryCallback queryCallback) {

        this.queryCallback = queryCallback;
    }

    @Override
    public void done(ParseException e) {
        onSaveResult(e);
    }

    public void onSaveResult(ParseException e) {
        if (e == null) {
            this.queryCallback.saveListener.activity.loadStore();
            this.queryCallback.saveListener.activity.setResult(400);
            this.queryCallback.saveListener.activity.showToast("添加成功。");
            this.queryCallback.saveListener.activity.finish();
        }
    }
}
