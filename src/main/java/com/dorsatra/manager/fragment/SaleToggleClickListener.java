/*
 * Row-menu action that flips a product between on sale and off sale. It closes the popup, sets
 * isSale to the opposite of onSale and saves in the background. SaleToggleSaveCallback then
 * redraws the row on success.
 */
package com.dorsatra.manager.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.dorsatra.manager.model.StoreGoods;

class SaleToggleClickListener implements View.OnClickListener {

    final GoodsFragment fragment;
    final PopupWindow popup;
    /**
     * The product's sale state as known when the popup was built; it decides which value is
     * written.
     */
    final boolean onSale;
    final StoreGoods product;

    SaleToggleClickListener(final GoodsFragment fragment, PopupWindow popup, boolean onSale, StoreGoods product) {
        this.fragment = fragment;
        this.popup = popup;
        this.onSale = onSale;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (!onSale) {
            product.put("isSale", true);
        } else {
            product.put("isSale", false);
        }
        product.saveInBackground(new SaleToggleSaveCallback(this));
    }

}
