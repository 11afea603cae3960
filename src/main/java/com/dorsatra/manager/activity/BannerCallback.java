/*
 * Receives the market banner query. Only a successful result with at least one banner builds a
 * MarketBannerAdapter, binds the page indicator to the pager and starts auto-scrolling. Errors and
 * empty results leave the banner area untouched.
 */
package com.dorsatra.manager.activity;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class BannerCallback implements FindCallback<ParseObject> {
    final MarketActivity activity;

    BannerCallback(final MarketActivity marketActivity) {
        activity = marketActivity;
    }

    @Override
    public void done(final List<ParseObject> banners, final ParseException throwable) {
        showBanners(banners, throwable);
    }

    public void showBanners(final List<ParseObject> banners, final ParseException e) {
        if (e == null && banners.size() > 0) {
            MarketBannerAdapter bannerAdapter = new MarketBannerAdapter(this, banners);
            activity.bannerPager.setAdapter(bannerAdapter);
            activity.pageIndicator.setViewPager(activity.bannerPager);
            activity.bannerPager.startAutoScroll();
        }
    }
}
