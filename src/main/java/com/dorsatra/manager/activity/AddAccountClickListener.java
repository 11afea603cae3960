/*
 * Opens AddAliAccoutActivity for the activity's store when clicked, passing the string
 * "AlipayAccountActivity" as the caller's name.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class AddAccountClickListener implements View.OnClickListener {

	final AlipayAccountActivity activity;

	AddAccountClickListener(AlipayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks before AlipayAccountLoadCallback has set the store are ignored.
		if (activity.store != null) {
			AddAliAccoutActivity.start(activity.getSelf(), activity.store, "AlipayAccountActivity");
		}
	}

}
