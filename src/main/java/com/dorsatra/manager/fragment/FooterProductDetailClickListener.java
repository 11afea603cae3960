/*
 * Opens the product detail screen when a row of HeaderFooterProductAdapter is tapped. It passes
 * the bound product, the fragment's activity and the storeId extra from the hosting activity's
 * intent.
 */
package com.dorsatra.manager.fragment;

import android.view.View;

import com.dorsatra.manager.activity.MarketProductDetailActivity;
import com.dorsatra.manager.model.Product;

class FooterProductDetailClickListener implements View.OnClickListener {
    final HeaderFooterProductAdapter adapter;
    final Product product;

    FooterProductDetailClickListener(HeaderFooterProductAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        MarketProductDetailActivity.start(product, adapter.fragment.activity, adapter.fragment.getActivity().getIntent().getStringExtra("storeId"));
    }
}
