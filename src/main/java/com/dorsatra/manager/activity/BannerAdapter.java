/*
 * Pager adapter for the product detail image banner. Each page inflates the market image layout,
 * gets a height equal to the screen width, and loads the image URL for its position.
 */
package com.dorsatra.manager.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.ArrayPagerAdapter;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.util.ImageHelper;

import java.util.List;

class BannerAdapter extends ArrayPagerAdapter<String> {
    final List urls;
    final MarketProductDetailActivity activity;

    BannerAdapter(final MarketProductDetailActivity productDetailActivity, final List imageUrls, final List bannerUrls) {
        super(imageUrls);
        activity = productDetailActivity;
        urls = bannerUrls;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The URL comes from the second constructor list (bannerUrls), not from the list passed to
        // the superclass.
        String url = (String) urls.get(position);
        View view = LayoutInflater.from(activity.getSelf()).inflate(R.layout.item_market_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is set to the screen width reported by DisplayUtil, which makes each page
        // square.
        AbsListView.LayoutParams layoutPrams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getInstance().getScreenWidth(activity.getSelf()));
        view.setLayoutParams(layoutPrams);
        // A null URL leaves the image empty and the view without a tag.
        if (url != null) {
            ImageHelper.loadImage(imageView, url);
            view.setTag(url);
        }
        // The view is added at index 0 of the container and also returned, so the pager can key
        // the page by this view.
        container.addView(view, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.requestLayout();
        container.requestLayout();
        return view;
    }
}
