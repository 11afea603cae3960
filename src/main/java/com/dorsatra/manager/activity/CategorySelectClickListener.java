/*
 * Applies a tapped category according to the activity's type. Type 0 saves it on the goods. Type 1
 * returns its name and id to the caller. Any other type does nothing.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

import com.dorsatra.manager.model.StoreGoods;

class CategorySelectClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;
	final int position;

	CategorySelectClickListener(CategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.type == 0) {
			// 该商品分类
			StoreGoods goods = StoreGoods.withId(adapter.activity.storeGoodsId);
			goods.put("category", adapter.data.get(position));
			goods.saveInBackground(new CategorySelectSaveCallback(this));
		} else if (adapter.activity.type == 1) {
			Intent intent = new Intent();
			intent.putExtra("cateName", adapter.data.get(position).getString("name"));
			intent.putExtra("cateId", adapter.data.get(position).getObjectId());
			// Result code 400 is also used by the confirm listener, so callers get the same code
			// for a chosen category or an empty one.
			adapter.activity.setResult(400, intent);
			adapter.activity.finish();
		}
	}
}
