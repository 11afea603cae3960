package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Ends the update of an existing entry found by GoodsQueryCallback. On success it sets result code
 * 400, shows a toast and closes the activity; a failed save leaves the screen open with no
 * message.
 */
class GoodsUpdateCallback implements SaveCallback {
    final GoodsQueryCallback queryCallback;

    GoodsUpdateCallback(GoodsQueryCallback qc) {
        this.queryCallback = qc;
    }

    @Override
    public void done(ParseException e) {
        onSaveResult(e);
    }

    public void onSaveResult(ParseException e) {
        if (e == null) {
            this.queryCallback.saveListener.activity.setResult(400);
            this.queryCallback.saveListener.activity.showToast("修改成功。");
            this.queryCallback.saveListener.activity.finish();
        }
    }
}
