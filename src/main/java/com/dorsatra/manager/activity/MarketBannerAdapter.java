/*
 * Pager adapter for the market banner carousel, built from the banner query's ParseObjects. Each
 * page inflates the market image layout at a fixed 140 dp height and loads the object's
 * largeImageUrl. It then picks a click listener from the object's fields. The inflation context
 * and sizing come from the activity reached through the BannerCallback that created the adapter.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;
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
import com.parse.ParseObject;

import java.util.List;

class MarketBannerAdapter extends ArrayPagerAdapter<ParseObject> {
    final BannerCallback callback;

    MarketBannerAdapter(final BannerCallback bannerCallback, final List data) {
        super(data);
        callback = bannerCallback;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        String imageUrl = items.get(position).getString("largeImageUrl");
        View view = LayoutInflater.from(callback.activity.getSelf()).inflate(R.layout.item_market_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // DisplayUtil converts the fixed 140 dp height into pixels for this device.
        AbsListView.LayoutParams layoutPrams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getInstance().dipToPixels(callback.activity.getSelf(), 140.0F));
        view.setLayoutParams(layoutPrams);
        if (imageUrl != null) {
            ImageHelper.loadImage(imageView, imageUrl);
            view.setTag(imageUrl);
        }
        String url = items.get(position).getString("url");
        // A non-empty url takes priority, so a banner with both fields gets only the url listener.
        // A banner with neither field gets no listener.
        if (!TextUtils.isEmpty(url)) {
            view.setOnClickListener(new MarketBannerUrlClickListener(this));
        } else if (!TextUtils.isEmpty(items.get(position).getString("activity"))) {
            view.setOnClickListener(new MarketBannerActivityClickListener(this));
        }
        // The view is inserted at index 0 of the container and returned as the key for this page.
        container.addView(view, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.requestLayout();
        container.requestLayout();
        return view;
    }
}
