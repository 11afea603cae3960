/*
 * Gates a category delete on how many store goods still point at that category.
 */
package com.dorsatra.manager.activity;

import com.parse.CountCallback;
import com.parse.ParseException;

class CategoryCountCallback implements CountCallback {
	final CategoryDeleteConfirmListener parent;

	CategoryCountCallback(CategoryDeleteConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void done(int count, ParseException e) {
		if (e == null) {
			// Only a count of zero deletes the row's object. If goods remain, a toast is shown
			// instead. When the count fails, nothing happens.
			if (count == 0) {
				// 删除该分类
				parent.parent.adapter.data.get(parent.parent.position).deleteInBackground(new CategoryDeleteCallback(this));
			} else {
				parent.parent.adapter.activity.showToast("该分类下还有商品!");
			}
		}
	}
}
