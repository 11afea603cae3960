/*
 * Handles the delete action in a goods popup menu. The popup is closed first, then a confirm
 * dialog is shown. Its positive button starts the delete through the confirm listener, which holds
 * this goods.
 */
package com.dorsatra.manager.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import com.dorsatra.manager.model.StoreGoods;

class DeleteGoodsClickListener implements View.OnClickListener {
	final SearchStoreActivity activity;
	final PopupWindow popupWindow;
	final StoreGoods goods;

	DeleteGoodsClickListener(SearchStoreActivity activity, PopupWindow popupWindow, StoreGoods goods) {
		this.activity = activity;
		this.popupWindow = popupWindow;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		new AlertDialog.Builder(activity.getSelf()).setTitle("是否删除该商品")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DeleteGoodsConfirmListener(this)).create().show();
	}
}
