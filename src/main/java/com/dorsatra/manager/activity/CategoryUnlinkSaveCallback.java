/*
 * Ends the unlink flow after the goods without a category has been saved.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

class CategoryUnlinkSaveCallback implements SaveCallback {
	final CategoryFetchCallback parent;

	CategoryUnlinkSaveCallback(CategoryFetchCallback parent) {
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {
		handleSaveResult(e);
	}

	public void handleSaveResult(ParseException e) {
		if (e == null) {
			parent.parent.activity.showToast("设置分类成功!");
			// Result code 200 is set with no extras before finishing. On failure nothing happens.
			parent.parent.activity.setResult(200);
			parent.parent.activity.finish();
		}
	}
}
