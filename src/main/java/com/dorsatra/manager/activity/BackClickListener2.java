package com.dorsatra.manager.activity;

import android.view.View;

/**
 * Title-bar back button routed through normal back handling.
 */
class BackClickListener2 implements View.OnClickListener {

	final AlipayAccountActivity activity;

	BackClickListener2(AlipayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}

}
