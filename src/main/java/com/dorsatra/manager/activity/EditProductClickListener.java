/*
 * Handles a tap on a product row's state icon by picking one of three cases: a toast while the
 * store is still loading, a toast when the product is already enabled, or opening
 * EditGoodsActivity to add this product to the store.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.dorsatra.manager.model.Product;

class EditProductClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final int position;
    final Product product;

    EditProductClickListener(ProductListAdapter adapter, int position, Product product) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.store == null) {
            adapter.activity.showToast("\u6570\u636e\u52a0\u8f7d\u4e2d..");
        } else {
            // The enabled flag comes from LoadTopProductsTask, which sets it when the store
            // already has an OPStoreGoods row for the product.
            if (adapter.activity.items.get(position).isEnabled()) {
                adapter.activity.showToast("\u5df2\u7ecf\u4e0a\u67b6\u8fc7\u4e86");
            } else {
                EditGoodsActivity.startAddGoods(adapter.activity.getSelf(), product, adapter.activity.store.getObjectId());
            }
        }
    }
}
