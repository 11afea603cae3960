/*
 * Reloads categories from the first page on pull-to-refresh. Resetting the page makes the result
 * handler clear the old rows.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class CategoryRefreshListener implements OnRefreshListener {
	final SelectCateActivity activity;

	CategoryRefreshListener(SelectCateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 0;
		activity.loadCategories();
	}
}
