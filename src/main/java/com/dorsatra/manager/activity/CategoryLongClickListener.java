package com.dorsatra.manager.activity;

import android.view.View;

/**
 * Long-click handler that asks before deleting a category.
 */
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
		new android.support.v7.a.t(adapter.activity.getSelf()).a("是否删除该分类!").b("取消", null)
				.a("确定", new CategoryDeleteConfirmListener(this)).b()
				.show();
		// Returning false leaves the event unconsumed, so other long-click handling still runs.
		return false;
	}
}
