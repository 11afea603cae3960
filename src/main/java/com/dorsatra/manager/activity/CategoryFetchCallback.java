/*
 * Receives the goods fetched for unlinking, removes its category reference and saves it.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.StoreGoods;
import com.parse.GetCallback;
import com.parse.ParseException;

class CategoryFetchCallback implements GetCallback<StoreGoods> {
	final CategoryConfirmClickListener parent;

	CategoryFetchCallback(CategoryConfirmClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void done(StoreGoods object, ParseException e) {
		handleFetchResult(object, e);
	}

	public void handleFetchResult(StoreGoods goods, ParseException e) {
		// Only a null result counts as an error. If a goods object comes back, the exception is
		// not checked.
		if (goods != null) {
			// 清除该商品的分类
			goods.remove("category");
			goods.saveInBackground(new CategoryUnlinkSaveCallback(this));
		} else {
			parent.activity.showToast("出现错误!");
		}
	}
}
