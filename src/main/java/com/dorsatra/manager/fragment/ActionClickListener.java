/*
 * Click handler for a goods row's action icon: it opens the goods fragment's action popup for that
 * row's goods, anchored at the icon and shaped by whether the goods are on sale.
 */
package com.dorsatra.manager.fragment;

import android.view.View;
import android.widget.ImageView;

import com.dorsatra.manager.model.StoreGoods;

class ActionClickListener implements View.OnClickListener {
    final StoreGoods product;
    final GoodsAdapter adapter;
    final ImageView view;

    ActionClickListener(GoodsAdapter adapter, StoreGoods product, ImageView view) {
        this.adapter = adapter;
        this.product = product;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        GoodsFragment.openActionPopup(adapter.fragment, product, view, product.isSale());
    }
}
