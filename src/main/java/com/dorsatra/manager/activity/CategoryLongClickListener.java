/*
 * Opens a confirmation dialog on long press before a category row can be deleted.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class CategoryLongClickListener implements View.OnLongClickListener {
	final CategoryAdapter adapter;
	final int position;

	CategoryLongClickListener(CategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		// 删除分类
		new androidx.appcompat.app.AlertDialog.Builder(adapter.activity.getSelf()).setTitle("是否删除该分类!")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new CategoryDeleteConfirmListener(this)).create()
				.show();
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
