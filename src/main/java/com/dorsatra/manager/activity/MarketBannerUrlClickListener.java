/*
 * Click listener that MarketBannerAdapter attaches to banner pages whose url field is non-empty.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class MarketBannerUrlClickListener implements View.OnClickListener {
    final MarketBannerAdapter adapter;

    MarketBannerUrlClickListener(final MarketBannerAdapter bannerAdapter) {
        adapter = bannerAdapter;
    }

    @Override
    public void onClick(final View view) {
    }
}
