/*
 * Closes the category selection screen when its view is clicked, without setting any result.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final SelectCateActivity activity;

	CancelClickListener(SelectCateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
