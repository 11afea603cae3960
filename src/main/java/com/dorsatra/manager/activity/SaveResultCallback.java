/*
 * Ends the activity held by the AddAlipayClickListener after a Parse save. On success it shows a
 * toast, sets RESULT_OK for the caller and finishes; on failure it passes the error to
 * ErrorHandler and leaves the screen open.
 */
package com.dorsatra.manager.activity;

import android.app.Activity;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.SaveCallback;

class SaveResultCallback implements SaveCallback {
    final AddAlipayClickListener activity;

    SaveResultCallback(AddAlipayClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseException throwable) {
        onSaved(throwable);
    }

    public void onSaved(ParseException exception) {
        if (exception == null) {
            activity.activity.showToast("\u4fdd\u5b58\u6210\u529f");
            activity.activity.setResult(Activity.RESULT_OK);
            activity.activity.finish();
        } else {
            ErrorHandler.handleError(exception);
        }
    }
}
