/*
 * Completes a store name or WeChat save and returns the saved value to the caller.
 */
package com.dorsatra.manager.activity;

import android.app.Activity;
import android.content.Intent;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.SaveCallback;

class StoreNameSaveCallback implements SaveCallback {
	final StoreEditSaveClickListener parent;
	final String value;

	StoreNameSaveCallback(StoreEditSaveClickListener parent, String value) {
		this.parent = parent;
		this.value = value;
	}

	@Override
	public void done(ParseException e) {
		handleSaveResult(e);
	}

	public void handleSaveResult(ParseException e) {
		parent.activity.loadingDialog.dismiss();
		if (e == null) {
			Intent intent = new Intent();
			// Both extras carry the same value, whichever field was edited.
			intent.putExtra("name", value);
			intent.putExtra("wechat", value);
			parent.activity.setResult(Activity.RESULT_OK, intent);
			parent.activity.showToast("保存成功");
			parent.activity.finish();
		} else {
			ErrorHandler.handleError(e);
		}
	}
}
