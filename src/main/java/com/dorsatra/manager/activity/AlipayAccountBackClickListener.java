/*
 * Sends a click to the activity's onBackPressed, so the view acts like the system back key.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class AlipayAccountBackClickListener implements View.OnClickListener {

	final AlipayAccountActivity activity;

	AlipayAccountBackClickListener(AlipayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}

}
