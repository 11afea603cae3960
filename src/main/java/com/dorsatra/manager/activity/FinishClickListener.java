/*
 * Closes the CateDetailActivity when the bound view is clicked.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final CateDetailActivity activity;

	FinishClickListener(CateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
