/*
 * Redraws the account list after the store has been saved without the removed account. On failure
 * the error is only passed to ErrorHandler.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.SaveCallback;

class RemoveAccountSaveCallback implements SaveCallback {

	final RemoveAccountClickListener click;

	RemoveAccountSaveCallback(RemoveAccountClickListener click) {
		this.click = click;
	}

	@Override
	public void done(ParseException exception) {
		onAccountRemoved(exception);
	}

	public void onAccountRemoved(ParseException exception) {
		if (exception == null) {
			click.adapter.notifyDataSetChanged();
		} else {
			ErrorHandler.handleError(exception);
		}
	}

}
