/*
 * Fills the account screen once the store object is fetched. It keeps the object on the activity
 * as its Store and replaces the adapter's rows with the alipayAccounts list. It then records the
 * selected alipayAccount and redraws the list.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.ErrorHandler;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class AlipayAccountLoadCallback implements GetCallback<ParseObject> {

	final AlipayAccountActivity activity;

	AlipayAccountLoadCallback(AlipayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(ParseObject object, ParseException exception) {
		onAccountLoaded(object, exception);
	}

	public void onAccountLoaded(ParseObject account, ParseException exception) {
		if (exception == null) {
			// Clearing first keeps a repeated load from adding the same rows twice.
			activity.adapter.clear();
			// The cast requires the fetched object to be a Store instance, or it throws
			// ClassCastException.
			activity.store = (Store) account;
			List<String> accounts = account.getList("alipayAccounts");
			// A missing alipayAccounts field is an empty list.
			if (accounts != null) {
				activity.adapter.addAll(accounts);
			}
			// A null alipayAccount selects no row.
			activity.alipayAccount = account.getString("alipayAccount");
			activity.adapter.notifyDataSetChanged();
		} else {
			// On failure the adapter, store and selection keep whatever values they had.
			ErrorHandler.handleError(exception);
		}
	}

}
