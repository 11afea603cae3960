/*
 * Handles the edit icon: an enabled product only shows a toast; otherwise
 * EditGoodsActivity.startAddGoods opens with the product and the search fragment's storeId.
 */
package com.dorsatra.manager.fragment;

import android.view.View;

import com.dorsatra.manager.activity.EditGoodsActivity;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.util.ErrorHandler;

class ProductEditClickListener implements View.OnClickListener {
    final ProductAdapter adapter;
    final Product product;
    ProductEditClickListener(ProductAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }
    @Override
    public void onClick(View v) {
        if(product.isEnabled()) {
            ErrorHandler.showToast(adapter.fragment.activity, "已经上架过了");
        }else {
            EditGoodsActivity.startAddGoods(adapter.fragment.activity, product, adapter.fragment.storeId);
        }
    }
}
