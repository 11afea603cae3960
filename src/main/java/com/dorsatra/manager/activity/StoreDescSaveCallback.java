/*
 * Completes the store description save and hands the new text back to the caller.
 */
package com.dorsatra.manager.activity;

import android.app.Activity;
import android.content.Intent;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.SaveCallback;

class StoreDescSaveCallback implements SaveCallback {
	final StoreEditSaveClickListener parent;
	final String value;

	StoreDescSaveCallback(StoreEditSaveClickListener parent, String value) {
		this.parent = parent;
		this.value = value;
	}

	@Override
	public void done(ParseException e) {
		handleSaveResult(e);
	}

	public void handleSaveResult(ParseException e) {
		// The loading dialog is dismissed before branching, so it closes on both success and
		// failure.
		parent.activity.loadingDialog.dismiss();
		if (e == null) {
			Intent intent = new Intent();
			intent.putExtra("desc", value);
			// On success the saved description goes back under the "desc" key with RESULT_OK. On
			// failure the error handler gets the exception and the screen stays open.
			parent.activity.setResult(Activity.RESULT_OK, intent);
			parent.activity.showToast("保存成功");
			parent.activity.finish();
		} else {
			ErrorHandler.handleError(e);
		}
	}
}
