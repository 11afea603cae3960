/*
 * Clears or returns an empty category, depending on the activity's type. For type 0 it fetches the
 * goods and unlinks its category. Any other type returns empty name and id extras at once.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

import com.dorsatra.manager.model.StoreGoods;
import com.parse.ParseQuery;

class CategoryConfirmClickListener implements View.OnClickListener {
	final SelectCateActivity activity;

	CategoryConfirmClickListener(SelectCateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.type == 0) {
			/* 该商品未分类 */
			ParseQuery<StoreGoods> query = StoreGoods.query();
			// The category is included in the fetch. The lookup is by the goods id the activity
			// was started with.
			query.include("category");
			query.whereEqualTo("objectId", activity.storeGoodsId);
			query.getFirstInBackground(new CategoryFetchCallback(this));
		} else {
			// Empty strings are sent, not missing extras, so the caller can read both keys.
			Intent intent = new Intent();
			intent.putExtra("cateName", "");
			intent.putExtra("cateId", "");
			activity.setResult(400, intent);
			activity.finish();
		}
	}
}
