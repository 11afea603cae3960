/*
 * Opens the product detail screen when a row of HeaderProductAdapter is tapped. It passes the
 * bound product, the fragment's activity and the storeId extra read from the hosting activity's
 * intent.
 */
package com.dorsatra.manager.fragment;

import android.view.View;

import com.dorsatra.manager.activity.MarketProductDetailActivity;
import com.dorsatra.manager.model.Product;

class ProductDetailClickListener implements View.OnClickListener {
    final HeaderProductAdapter adapter;
    final Product product;

    ProductDetailClickListener(HeaderProductAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        MarketProductDetailActivity.start(product, adapter.fragment.activity, adapter.fragment.getActivity().getIntent().getStringExtra("storeId"));
    }
}
