/*
 * Opens the market goods browser for a store. onCreate reads storeId, wires the title bar's back
 * and search icons, and looks up the tab strip, goods pager and banner views. It then fires two
 * background Parse queries: KDMarketBanner rows go to BannerCallback and OPProductType rows go to
 * ProductTypeCallback. Both callbacks hold this activity and can use fields such as fragments,
 * pagerAdapter and bannerPager. When the screen was opened in add mode, a non-cancelled child
 * result closes it with result code 200.
 */
package com.dorsatra.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.GoodsPagerAdapter;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.autoviewpager.AutoScrollViewPager;
import com.dorsatra.manager.widget.autoviewpager.CirclePageIndicator;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;

import me.xiaopan.psts.PagerSlidingTabStrip;

/**
 * 市场选货
 */
public class MarketActivity extends BaseActivity {

    String[] titles;
    ViewPager viewPager;
    String storeId;
    TextView titleView;

    /**
     * Starts empty and is shared with pagerAdapter, which is built before any page exists.
     */
    ArrayList<androidx.fragment.app.Fragment> fragments;
    PagerSlidingTabStrip tabStrip;
    GoodsPagerAdapter pagerAdapter;
    CirclePageIndicator pageIndicator;
    AutoScrollViewPager bannerPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        storeId = getIntent().getStringExtra("storeId");
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.title_bar);
        titleBar.setTitle("市场选货");
        titleBar.setOnLeftClickListener(new MarketBackListener(this));
        fragments = new ArrayList<>();
        pagerAdapter = new com.dorsatra.manager.adapter.GoodsPagerAdapter(getSupportFragmentManager(), fragments, titles);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.banner_indicator);
        bannerPager = (AutoScrollViewPager) findViewById(R.id.pager_banner);
        titleBar.addRightIcon(R.mipmap.icon_search, new MarketSearchIconListener(this));
        queryBanners();
        queryProductTypes();
    }

    private void queryProductTypes() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("OPProductType");
        // Newest product types come first, ordered by createdAt descending.
        query.addDescendingOrder("createdAt");
        query.findInBackground(new ProductTypeCallback(this));
    }

    private void queryBanners() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("KDMarketBanner");
        // Banners come in ascending sort order, so lower sort values show first.
        query.orderByAscending("sort");
        query.findInBackground(new BannerCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an add-mode launch, one whose type extra equals add, forwards a non-cancelled child
        // result. For example, a child returning RESULT_OK makes this screen finish with 200. In
        // any other mode the result is dropped.
        if (resultCode != Activity.RESULT_CANCELED && !TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("add")) {
            setResult(200);
            getSelf().finish();
        }
    }

}
