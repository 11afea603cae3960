/*
 * Sends a back-button click through the settings activity's normal back handling.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingBackClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
