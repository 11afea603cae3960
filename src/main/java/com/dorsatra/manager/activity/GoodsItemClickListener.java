/*
 * Opens the action popup for one goods. The popup is anchored to its option icon and told whether
 * the goods is on sale.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.ImageView;

import com.dorsatra.manager.model.StoreGoods;

class GoodsItemClickListener implements View.OnClickListener {
	final GoodsAdapter adapter;
	final StoreGoods goods;
	final ImageView imageView;

	GoodsItemClickListener(GoodsAdapter adapter, StoreGoods goods, ImageView imageView) {
		this.adapter = adapter;
		this.goods = goods;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		this.adapter.activity.showActionPopup(goods, imageView, goods.isSale());
	}
}
