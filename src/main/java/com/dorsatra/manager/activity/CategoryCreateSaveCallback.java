/*
 * Finishes creating a new category. It releases the create guard and, on success, clears the
 * search box and reloads the list from the first page.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

class CategoryCreateSaveCallback implements SaveCallback {
	final CategoryLookupCallback parent;

	CategoryCreateSaveCallback(CategoryLookupCallback parent) {
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {
		handleCreateResult(e);
	}

	public void handleCreateResult(ParseException e) {
		// The guard is released on both success and failure, so a failed save does not block later
		// creates.
		parent.parent.activity.refreshing = false;
		if (e == null) {
			parent.parent.activity.searchEdit.setText("");
			parent.parent.activity.page = 0;
			parent.parent.activity.loadCategories();
		}
	}
}
