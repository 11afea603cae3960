/*
 * Completes a selection once the store save returns. On success it sets the selection to this
 * click's account, redraws the list, reports RESULT_OK and closes the screen. On failure it shows
 * a retry toast and passes the error to ErrorHandler.
 */
package com.dorsatra.manager.activity;

import android.app.Activity;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.SaveCallback;

class SelectAccountSaveCallback implements SaveCallback {

	final SelectAccountClickListener click;

	SelectAccountSaveCallback(SelectAccountClickListener click) {
		this.click = click;
	}

	@Override
	public void done(ParseException exception) {
		onAccountSaved(exception);
	}

	public void onAccountSaved(ParseException exception) {
		if (exception == null) {
			click.adapter.activity.alipayAccount = click.account;
			click.adapter.notifyDataSetChanged();
			// RESULT_OK reaches the calling screen only if that screen started this one for a
			// result.
			click.adapter.activity.setResult(Activity.RESULT_OK);
			click.adapter.activity.finish();
		} else {
			click.adapter.activity.showToast("保存失败,请重试");
			ErrorHandler.handleError(exception);
		}
	}

}
