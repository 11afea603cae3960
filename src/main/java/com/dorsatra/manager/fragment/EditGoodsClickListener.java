package com.dorsatra.manager.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.dorsatra.manager.activity.EditGoodsActivity;
import com.dorsatra.manager.model.StoreGoods;

/**
 * Opens the editor for this item with the fragment's storeId argument, so that its result reaches
 * the fragment, then closes the popup.
 */
class EditGoodsClickListener implements View.OnClickListener {

    final GoodsFragment fragment;
    final StoreGoods product;
    final PopupWindow popup;

    EditGoodsClickListener(final GoodsFragment fragment, StoreGoods product, PopupWindow popup) {
        this.fragment = fragment;
        this.product = product;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        EditGoodsActivity.startEditProduct(fragment, product, fragment.getArguments().getString("storeId"));
        popup.dismiss();
    }

}
