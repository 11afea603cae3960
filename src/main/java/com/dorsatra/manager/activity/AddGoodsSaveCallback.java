/*
 * Receives the result of the batched goods save. When there is no error, it shows a success toast
 * and finishes the activity reached through the click listener. On error it does nothing.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

class AddGoodsSaveCallback implements SaveCallback {
    final AddCateGoodsSaveClickListener callback;

    AddGoodsSaveCallback(final AddCateGoodsSaveClickListener addCateGoodsSaveClickListener) {
        callback = addCateGoodsSaveClickListener;
    }

    @Override
    public void done(final ParseException throwable) {
        onSaved(throwable);
    }

    public void onSaved(final ParseException e) {
        if (e == null) {
            callback.activity.showToast("成功!");
            callback.activity.finish();
        }
    }
}
