/*
 * Runs when the delete dialog is confirmed. It counts the goods linked to the row's category
 * before anything is deleted.
 */
package com.dorsatra.manager.activity;

import android.content.DialogInterface;

import com.dorsatra.manager.model.StoreGoods;
import com.parse.ParseQuery;

class CategoryDeleteConfirmListener implements DialogInterface.OnClickListener {
	final CategoryLongClickListener parent;

	CategoryDeleteConfirmListener(CategoryLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ParseQuery<StoreGoods> query = StoreGoods.query();
		// The row's object is looked up by the position captured when the row was bound. The index
		// is read at click time.
		query.whereEqualTo("category", parent.adapter.data.get(parent.position));
		query.countInBackground(new CategoryCountCallback(this));
	}
}
