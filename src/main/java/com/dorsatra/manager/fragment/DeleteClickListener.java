/*
 * Row-menu action that closes the popup and asks for confirmation before one product is deleted.
 * Only the positive button goes on, through DeleteConfirmListener and then ProductDeleteCallback.
 */
package com.dorsatra.manager.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import com.dorsatra.manager.model.StoreGoods;

class DeleteClickListener implements View.OnClickListener {

    final GoodsFragment fragment;
    final PopupWindow popup;
    final StoreGoods product;

    DeleteClickListener(final GoodsFragment fragment, PopupWindow popup, StoreGoods product) {
        this.fragment = fragment;
        this.popup = popup;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle("是否删除该商品")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DeleteConfirmListener(this))
                .create().show();
    }

}
