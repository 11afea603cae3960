/*
 * Click listener that MarketBannerAdapter attaches to banner pages with no url but a non-empty
 * activity field.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class MarketBannerActivityClickListener implements View.OnClickListener {
    final MarketBannerAdapter adapter;

    MarketBannerActivityClickListener(final MarketBannerAdapter bannerAdapter) {
        adapter = bannerAdapter;
    }

    @Override
    public void onClick(final View view) {
    }
}
