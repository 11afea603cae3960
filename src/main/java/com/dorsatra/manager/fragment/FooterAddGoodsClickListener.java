/*
 * Add-button handler for rows of HeaderFooterProductAdapter. An enabled product only triggers a
 * toast and returns. Otherwise the add-goods screen opens for the product, with the storeId extra
 * of the activity hosting ProductListFragment.
 */
package com.dorsatra.manager.fragment;

import android.view.View;

import com.dorsatra.manager.activity.EditGoodsActivity;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.util.ErrorHandler;

class FooterAddGoodsClickListener implements View.OnClickListener {
    final HeaderFooterProductAdapter adapter;
    final Product product;

    FooterAddGoodsClickListener(HeaderFooterProductAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // LoadProductsTask marks a product enabled when the store already has at least one goods
        // record for it.
        if (product.isEnabled()) {
            ErrorHandler.showToast(adapter.fragment.activity, "\u8be5\u5546\u54c1\u5df2\u7ecf\u5728\u6dfb\u52a0\u8fc7\u4e86");
            return;
        }

        EditGoodsActivity.startAddGoods(adapter.fragment.activity, product, adapter.fragment.getActivity().getIntent().getStringExtra("storeId"));
    }
}
