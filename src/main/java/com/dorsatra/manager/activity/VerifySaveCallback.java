package com.dorsatra.manager.activity;

import android.app.Activity;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;

/**
 * Finishes the verification screen with an OK result once the save succeeds.
 */
class VerifySaveCallback implements com.parse.SaveCallback {
    final VerifySubmitClickListener listener;

    VerifySaveCallback(VerifySubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void done(ParseException e) {
        handleSaveResult(e);
    }

    public void handleSaveResult(ParseException e) {
        if (e == null) {
            this.listener.activity.showToast("保存成功");
            // RESULT_OK lets the caller tell the data was saved.
            this.listener.activity.setResult(Activity.RESULT_OK);
            this.listener.activity.finish();
            return;
        }
        // The unsaved "auditing" status is dropped, so the form can be submitted again.
        this.listener.activity.store.revert("status");
        ErrorHandler.handleError(e);
    }
}
