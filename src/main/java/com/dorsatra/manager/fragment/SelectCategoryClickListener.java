/*
 * Row-menu action that opens the category picker for one product, passing the product id and the
 * fragment's storeId, then closes the popup.
 */
package com.dorsatra.manager.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dorsatra.manager.activity.SelectCateActivity;
import com.dorsatra.manager.model.StoreGoods;

class SelectCategoryClickListener implements View.OnClickListener {

    final GoodsFragment fragment;
    final StoreGoods product;
    final PopupWindow popup;

    SelectCategoryClickListener(final GoodsFragment fragment, StoreGoods product, PopupWindow popup) {
        this.fragment = fragment;
        this.product = product;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        Intent it = new Intent(fragment.getContext(), SelectCateActivity.class);
        it.putExtra("storeGoodsId", product.getObjectId());
        // Requires the fragment's arguments to hold storeId.
        it.putExtra("storeId", fragment.getArguments().getString("storeId"));
        it.putExtra("type", 0);
        // Started from the fragment with request code 200, so the picker's result comes back to
        // the fragment's onActivityResult under that code.
        fragment.startActivityForResult(it, 200);
        popup.dismiss();
    }

}
