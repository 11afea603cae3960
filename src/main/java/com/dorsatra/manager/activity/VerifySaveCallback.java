package com.dorsatra.manager.activity;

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
            // -1 is Activity.RESULT_OK, so the caller can tell the data was saved.
            this.listener.activity.setResult(-1);
            this.listener.activity.finish();
            return;
        }
        // The unsaved "auditing" status is dropped, so the form can be submitted again.
        this.listener.activity.store.revert("status");
        ErrorHandler.handleError(e);
    }
}
