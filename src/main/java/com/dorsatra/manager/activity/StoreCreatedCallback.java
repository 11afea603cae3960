/*
 * Handles the save of the store id on the current user: success opens the home screen and finishes
 * the login activity, and failure shows a retry toast and passes the error to ErrorHandler.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.dorsatra.manager.util.ErrorHandler;

class StoreCreatedCallback implements SaveCallback {
    final LoginCreateStoreTask task;

    StoreCreatedCallback(LoginCreateStoreTask task) {
        this.task = task;
    }

    @Override
    public void done(ParseException e) {
        handleStoreSaved(e);
    }

    public void handleStoreSaved(ParseException e) {
        if (e == null) {
            // Finishing the login activity removes it from the back stack, so back from home does
            // not return to it.
            task.activity.startActivity(new Intent(task.activity.getSelf(), HomeActivity.class));
            task.activity.finish();
        } else {
            task.activity.showToast("失败，请重试");
            ErrorHandler.handleError(e);
        }
    }
}
