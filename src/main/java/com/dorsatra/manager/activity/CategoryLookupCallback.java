/*
 * Decides, from a name lookup, whether to create a category. An existing match only raises a
 * toast. A miss creates one under the store from the intent.
 */
package com.dorsatra.manager.activity;

import android.widget.TextView;

import com.dorsatra.manager.model.Store;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class CategoryLookupCallback implements GetCallback<ParseObject> {
	final CategorySearchActionListener parent;
	final TextView view;

	CategoryLookupCallback(CategorySearchActionListener parent, TextView v) {
		this.parent = parent;
		this.view = v;
	}

	@Override
	public void done(ParseObject object, ParseException e) {
		handleLookupResult(object, e);
	}

	public void handleLookupResult(ParseObject category, ParseException e) {
		if (category == null) {
			// 新建分类
			if (!parent.activity.refreshing) {
				parent.activity.refreshing = true;
				ParseObject object = ParseObject.create("OPProductCategory");
				// The name is read from the view when the lookup returns, not when the search
				// began.
				object.put("name", view.getText().toString());
				// New categories start with isTop set to false.
				object.put("isTop", false);
				object.put("store", Store.withId(parent.activity.getIntent().getStringExtra("storeId")));
				object.saveInBackground(new CategoryCreateSaveCallback(this));
			}
		} else {
			parent.activity.showToast("分类重复");
		}
	}
}
