/*
 * Ends category assignment once the goods is saved.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

class CategorySelectSaveCallback implements SaveCallback {
	final CategorySelectClickListener parent;

	CategorySelectSaveCallback(CategorySelectClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {
		handleSaveResult(e);
	}

	public void handleSaveResult(ParseException e) {
		// On success it shows a toast and finishes without a result. On failure the screen stays
		// open.
		if (e == null) {
			parent.adapter.activity.showToast("设置分类成功!");
			parent.adapter.activity.finish();
		}
	}
}
