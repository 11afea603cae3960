/*
 * Handles one page of categories returned by a background query. The rows go into the shared
 * adapter and the list's more-data state is set from how many came back.
 */
package com.dorsatra.manager.activity;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class CategoriesFindCallback implements FindCallback<ParseObject> {
	final SelectCateActivity activity;

	CategoriesFindCallback(SelectCateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(List<ParseObject> object, ParseException e) {
		handleFindResult(object, e);
	}

	public void handleFindResult(List<ParseObject> categories, ParseException e) {
		// Loading and refreshing are cleared before the error check, so a failed query still stops
		// the spinner. The page is left unchanged so it can be retried.
		activity.loading = false;
		activity.swipeListView.setRefreshing(false);
		if (e == null) {
			if (activity.page == 0) {
				activity.adapter.clear();
			}
			activity.adapter.addAll(categories);
			activity.swipeListView.setAdapter(activity.adapter);
			// A batch shorter than 20 rows marks the last page. For example, 7 rows disables
			// load-more, while 20 rows keeps it on.
			if (categories.size() < 20) {
				activity.swipeListView.setNoMoreData();
			} else {
				activity.swipeListView.setHasMoreData();
			}
			activity.page++;
		}
	}
}
