/*
 * Flips the activity's edit mode and relabels the title bar's right button to match. It then
 * redraws the list so each row shows or hides its remove icon.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {

	final AlipayAccountActivity activity;

	EditToggleClickListener(AlipayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editing = !activity.editing;
		activity.titleBar.setRightText(activity.editing ? "完成" : "编辑");
		activity.adapter.notifyDataSetChanged();
	}

}
