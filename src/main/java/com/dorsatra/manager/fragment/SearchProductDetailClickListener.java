/*
 * Opens the market detail screen for the row's product. The store id comes from the host
 * activity's "storeId" intent extra, not from the fragment's own storeId field.
 */
package com.dorsatra.manager.fragment;

import android.view.View;

import com.dorsatra.manager.activity.MarketProductDetailActivity;
import com.dorsatra.manager.model.Product;

class SearchProductDetailClickListener implements View.OnClickListener {
    final ProductAdapter adapter;
    final Product product;
    SearchProductDetailClickListener(ProductAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }
    @Override
    public void onClick(View v) {
        MarketProductDetailActivity.start(product, adapter.fragment.activity, adapter.fragment.getActivity().getIntent().getStringExtra("storeId"));
    }
}
