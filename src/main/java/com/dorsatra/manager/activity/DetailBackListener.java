/*
 * Finishes the market product detail activity when its back control is clicked, returning to the
 * previous screen.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
    final MarketProductDetailActivity activity;

    DetailBackListener(final MarketProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
