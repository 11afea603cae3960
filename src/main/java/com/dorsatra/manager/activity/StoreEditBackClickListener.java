/*
 * Sends the edit screen's back button through the activity's normal back handling.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class StoreEditBackClickListener implements View.OnClickListener {
	final StoreEditActivity activity;

	StoreEditBackClickListener(StoreEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
