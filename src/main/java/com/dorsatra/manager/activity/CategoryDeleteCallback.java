/*
 * After a category is deleted, reloads the category list from the first page. It reaches the
 * activity through the callback, the confirm listener, the long-click listener and then the
 * adapter.
 */
package com.dorsatra.manager.activity;

import com.parse.DeleteCallback;
import com.parse.ParseException;

class CategoryDeleteCallback implements DeleteCallback {
	final CategoryCountCallback parent;

	CategoryDeleteCallback(CategoryCountCallback parent) {
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {
		handleDeleteResult(e);
	}

	public void handleDeleteResult(ParseException e) {
		// On failure the list is left as it is.
		if (e == null) {
			parent.parent.parent.adapter.activity.page = 0;
			parent.parent.parent.adapter.activity.loadCategories();
		}
	}
}
