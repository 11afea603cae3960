/*
 * Click handler for a row's add image in HeaderProductAdapter. A product already marked enabled
 * only gets a toast and nothing else happens. Any other product opens the add-goods screen with
 * that product and the storeId extra read from the hosting activity's intent.
 */
package com.dorsatra.manager.fragment;

import android.view.View;

import com.dorsatra.manager.activity.EditGoodsActivity;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.util.ErrorHandler;

class AddGoodsClickListener implements View.OnClickListener {
    final HeaderProductAdapter adapter;
    final Product product;

    AddGoodsClickListener(HeaderProductAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        if (product.isEnabled()) {
            ErrorHandler.showToast(adapter.fragment.activity, "\u8be5\u5546\u54c1\u5df2\u7ecf\u5728\u6dfb\u52a0\u8fc7\u4e86");
            return;
        }

        EditGoodsActivity.startAddGoods(adapter.fragment.activity, product, adapter.fragment.getActivity().getIntent().getStringExtra("storeId"));
    }
}
