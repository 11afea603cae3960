/*
 * Handles the share action in a goods popup menu. It closes the popup and opens a share dialog.
 * The dialog is filled from the goods' product and a product page address built from the goods id.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.model.StoreGoods;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.widget.ShareDialog;

class ShareGoodsClickListener implements View.OnClickListener {
	final SearchStoreActivity activity;
	final PopupWindow popupWindow;
	final StoreGoods goods;

	ShareGoodsClickListener(SearchStoreActivity activity, PopupWindow popupWindow, StoreGoods goods) {
		this.activity = activity;
		this.popupWindow = popupWindow;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		Product product = goods.getProduct();
		ShareDialog dialog = new ShareDialog(activity.getSelf());
		// The title is the product title. The image is the product's first image, turned into a
		// full address by the image helper, since the stored value may be a partial path.
		dialog.setText("海外购商品").setTitle(product.getTitle())
				.setUrl("http://store.example/product/" + goods.getObjectId())
				.setImage(ImageHelper.toFullUrl(product.getFirstImage()));
		dialog.getDialog().show();
	}
}
