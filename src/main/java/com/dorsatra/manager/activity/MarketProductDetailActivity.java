/*
 * Shows one market product: its title, cost, suggested price and seller count, an image banner,
 * and a two-tab pager of detail images and specification key-values. start sets the static product
 * and launches the screen with a storeId extra. onCreate then reads everything from that product,
 * so start must run first. The title bar's add text goes to DetailAddListener and its back arrow
 * to DetailBackListener.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.GoodsPagerAdapter;
import com.dorsatra.manager.fragment.ImageListFragment;
import com.dorsatra.manager.fragment.KeyValueFragment;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.autoviewpager.AutoScrollViewPager;
import com.dorsatra.manager.widget.autoviewpager.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.psts.PagerSlidingTabStrip;

/**
 * 市场商品详情
 */
public class MarketProductDetailActivity extends BaseActivity {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private TextView titleView;
    private ArrayList<androidx.fragment.app.Fragment> fragments;
    private GoodsPagerAdapter pagerAdapter;
    /**
     * The product is passed through this static field, not the intent, so start must run before
     * onCreate, and onDestroy clears it once the screen is finishing.
     */
    static Product product;
    private CirclePageIndicator pageIndicator;
    private AutoScrollViewPager bannerPager;
    private TextView soldCountView;

    /**
     * Sets the shared product before startActivity so the new instance's onCreate can read it; a
     * later call replaces the product for every instance that reads the field afterwards.
     */
    public static void start(Product p, Context context, String storeId) {
        product = p;
        Intent intent = new Intent(context, MarketProductDetailActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when finishing, so an activity recreated after a rotation still finds it.
        if (isFinishing()) product = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.title_bar);
        soldCountView = (TextView) findViewById(R.id.sell_count);
        titleBar.setTitle("市场选货");
        titleBar.setOnLeftClickListener(new DetailBackListener(this));
        titleBar.addRightText("添加", new DetailAddListener(this));
        fragments = new ArrayList<>();
        ImageListFragment imageListFragment = new ImageListFragment();
        // product must be set at this point. Without start, or after a finishing instance has
        // cleared it, this call throws a NullPointerException.
        imageListFragment.bindData(product.getList("detailImages"), product.getList("imageInfo"));
        KeyValueFragment keyValueFragment = new KeyValueFragment();
        keyValueFragment.setData(product.getJSONObject("info"));
        // Sets the pager area to the full screen height in pixels, whatever the content size.
        findViewById(R.id.pager_layout).getLayoutParams().height = DisplayUtil.getInstance().getScreenHeight(this);
        // Fragment order must match the titles below: index 0 is details and index 1 is
        // specifications.
        fragments.add(imageListFragment);
        fragments.add(keyValueFragment);
        String[] titles = new String[] { "商品详情", "商品规格" };
        TextView productTitleView = (TextView) findViewById(R.id.product_title);
        TextView costView = (TextView) findViewById(R.id.cost);
        TextView priceView = (TextView) findViewById(R.id.price);
        productTitleView.setText(product.getTitle() + "");
        // Prices are shown as raw doubles: a cost of 12.5 shows 成本 ￥12.5, and a price of 10 shows
        // ￥10.0.
        costView.setText("成本 ￥" + product.getDouble("cost"));
        priceView.setText(" ￥" + product.getDouble("suggestPrice"));
        soldCountView.setText(product.getQuantity() + "人在售");
        pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager(), fragments, titles);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setTabViewFactory(new ProductDetailTabViewFactory(this, titles));
        titleView = (TextView) findViewById(R.id.topbar_title);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the two pages, so both fragments stay created while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabStrip.setViewPager(viewPager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.banner_indicator);
        bannerPager = (AutoScrollViewPager) findViewById(R.id.pager_banner);
        initBanner();
    }

    private void initBanner() {
        // The banner starts only when there is at least one image; a null or empty images list
        // leaves the banner pager without an adapter. The same list is passed twice to
        // BannerAdapter.
        List<String> bannerImages = product.getList("images");
        if (bannerImages != null && bannerImages.size() > 0) {
            BannerAdapter bannerAdapter = new BannerAdapter(this, bannerImages, bannerImages);
            bannerPager.setAdapter(bannerAdapter);
            pageIndicator.setViewPager(bannerPager);
            bannerPager.startAutoScroll();
        }
    }

}
