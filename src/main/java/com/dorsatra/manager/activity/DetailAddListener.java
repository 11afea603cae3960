/*
 * Click handler for adding the shown market product to the store. If the shared static product is
 * already enabled, it only shows an "already added" toast. Otherwise it opens the goods editor
 * with that product and the intent's storeId.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class DetailAddListener implements View.OnClickListener {
    final MarketProductDetailActivity activity;

    DetailAddListener(final MarketProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    @Override
    public void onClick(final View view) {
        if (MarketProductDetailActivity.product.isEnabled()) {
            activity.showToast("已经添加过了");
        } else {
            EditGoodsActivity.startAddGoods(activity.getSelf(), MarketProductDetailActivity.product, activity.getIntent().getStringExtra("storeId"));
        }
    }
}
