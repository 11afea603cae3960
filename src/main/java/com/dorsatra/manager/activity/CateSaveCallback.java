/*
 * Ends the rename chain by clearing the activity's isSaving flag whatever the outcome. On success
 * it shows a toast, returns the new name to the caller in the "cateName" extra under result code
 * 400, and closes the activity.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;

import com.parse.ParseException;
import com.parse.SaveCallback;

class CateSaveCallback implements SaveCallback {

    final CateQueryCallback queryCallback;

    CateSaveCallback(CateQueryCallback qc) {
        this.queryCallback = qc;
    }

    @Override
    public void done(ParseException e) {
        onSaveResult(e);
    }

    public void onSaveResult(ParseException e) {
        // The flag is cleared before the error check, so a failed save lets the user press save
        // again.
        queryCallback.saveClickListener.activity.isSaving = false;
        if (e == null) {
            queryCallback.saveClickListener.activity.showToast("修改成功");
            Intent intent = new Intent();
            intent.putExtra("cateName", queryCallback.name);
            queryCallback.saveClickListener.activity.setResult(400, intent);
            queryCallback.saveClickListener.activity.finish();
        }
    }
}
