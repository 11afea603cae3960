/*
 * Handles one batch of store goods for the add-to-category screen. It mirrors the category pager,
 * but uses the activity's skip counter and page size.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.StoreGoods;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

class GoodsFindCallback implements FindCallback<StoreGoods> {
	final AddCateGoodsActivity activity;

	GoodsFindCallback(AddCateGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(List<StoreGoods> object, ParseException e) {
		handleFindResult(object, e);
	}

	public void handleFindResult(List<StoreGoods> goodses, ParseException e) {
		// Both flags are cleared before the error check, so a failed load still stops the spinner.
		activity.loading = false;
		activity.swipeListView.setRefreshing(false);
		if (e == null) {
			if (activity.skip == 0) {
				activity.adapter.clear();
			}
			activity.adapter.addAll(goodses);
			activity.swipeListView.setAdapter(activity.adapter);
			// A batch shorter than pageSize ends paging. For example, with pageSize 20, a batch of
			// 12 disables load-more.
			if (goodses.size() < activity.pageSize) {
				activity.swipeListView.setNoMoreData();
			} else {
				activity.swipeListView.setHasMoreData();
			}
			// The skip counter goes up by one per successful batch, not by the number of rows.
			activity.skip++;
		}
	}
}
