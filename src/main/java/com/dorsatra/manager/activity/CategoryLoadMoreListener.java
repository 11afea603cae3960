/*
 * Loads the next category page when the list asks for more. The current page is kept, so the
 * results are appended.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class CategoryLoadMoreListener implements OnLoadMoreListener {
	final SelectCateActivity activity;

	CategoryLoadMoreListener(SelectCateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadCategories();
	}
}
