/*
 * Goods management screen for the store given by the "storeId" intent extra. A pager holds two
 * GoodsFragment pages, on sale and off shelf, and Parse count queries running in the background
 * feed their tabs. Below, a pull-to-refresh list shows categories, with a header row for goods
 * that have no category. The activity switches both pages between normal mode (0) and batch edit
 * mode (1), and the batch bar acts on the page shown. loadGoods starts a category task only while
 * no load is marked in progress.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.GoodsPagerAdapter;
import com.dorsatra.manager.fragment.GoodsFragment;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.model.StoreGoods;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.SwitchTextView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.psts.PagerSlidingTabStrip;

public class GoodsManagerActivity extends BaseActivity {

    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.sliding_tab_strip)
    PagerSlidingTabStrip slidingTabStrip;
    @BindView(R.id.goods_vp)
    ViewPager viewPager;
    @BindView(R.id.view_switch)
    SwitchTextView switchText;
    @BindView(R.id.goods_class_listview)
    SwipeRefreshListView swipeListView;
    @BindView(R.id.add_goods)
    StrokeColorText addGoods;
    @BindView(R.id.batch_edit)
    StrokeColorText batchEdit;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.bottom_goods_edit)
    LinearLayout bottomEdit;
    @BindView(R.id.rl_batch_edit)
    RelativeLayout rlBatch;
    @BindView(R.id.sale_text)
    TextView saleText;
    @BindView(R.id.sale_image)
    ImageView saleImage;

    /**
     * Read once here; the other methods read the intent extra again instead of this field.
     */
    String storeId;
    /**
     * Set when a category load starts; loadGoods does nothing while it is true.
     */
    boolean loading;

    CategoryListAdapter adapter;
    /**
     * Index 0 is the on-sale page and index 1 the off-shelf page, matching the order of tabTitles.
     */
    List<Fragment> fragments;
    final int pageSize = 20;
    /**
     * Page counter for loading; it returns to 0 after the add-goods screen comes back.
     */
    int pageIndex = 0;
    // 1 表示为批量编辑模式 0 为普通模式
    int editMode = 0;
    private Intent addGoodsIntent;
    /**
     * Refreshed from the pager just before each use, so it always names the page on screen.
     */
    private int currentTab;
    String[] tabTitles = new String[] { "出售中", "已下架" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
        ButterKnife.bind(this);

        storeId = getIntent().getStringExtra("storeId");

        rightIv.setImageResource(R.drawable.search_icon);
        rightIv.setOnClickListener(new SearchStoreClickListener(this));
        switchText.setOnCheckListener(new SearchModeListener(this));
        slidingTabStrip.setTabViewFactory(new TabTitleBinder(this));

        // Both count queries start before the pager exists; their callbacks run later, in the
        // background.
        loadOnShelfCount();
        loadOffShelfCount();

        fragments = new ArrayList<Fragment>();

        // The boolean picks the page. true goes with the first tab title ("出售中") and false with
        // the second; both pages use the same store id.
        fragments.add(GoodsFragment.newInstance(getIntent().getStringExtra("storeId"), true).setCallback(
                new FragmentRefreshAction(this)));
        fragments.add(GoodsFragment.newInstance(getIntent().getStringExtra("storeId"), false).setCallback(
                new FragmentLoadAction(this)));

        GoodsPagerAdapter pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        ViewPager pager = (ViewPager) findViewById(R.id.goods_vp);
        pager.setAdapter(pagerAdapter);
        slidingTabStrip.setViewPager(pager);

        // Sets a one-pixel gray divider and keeps it above the footer and below the header.
        swipeListView.getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.gray_divider)));
        swipeListView.getListView().setDividerHeight(1);
        swipeListView.getListView().setFooterDividersEnabled(true);
        swipeListView.getListView().setHeaderDividersEnabled(true);
        adapter = new CategoryListAdapter(this, getApplication());
        swipeListView.setAdapter(adapter);
        swipeListView.setOnRefreshListener(new PullRefreshAction(this));
        // The first load runs before the load-more listener is attached.
        loadGoods();
        swipeListView.setOnLoadMoreListener(new LoadMoreAction(this));

        // 每次切换页面的时候更新
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));

        // 待分类
        View uncategorizedView = LayoutInflater.from(getApplication()).inflate(R.layout.item_category, null);
        // The header row is inflated without a parent and marked with a visible badge. Its count
        // is filled in later by a background query.
        uncategorizedView.findViewById(R.id.category_badge).setVisibility(View.VISIBLE);
        ((TextView) uncategorizedView.findViewById(R.id.category_name)).setText("待分类");
        loadUncategorizedCount((TextView) uncategorizedView.findViewById(R.id.category_num));
        uncategorizedView.setOnClickListener(new UncategorizedClickListener(this));
        // This header stays at the top of the category list, above the adapter's rows.
        swipeListView.getListView().addHeaderView(uncategorizedView);
    }

    /**
     * Counts goods in this store whose "category" field is absent, and the callback writes the
     * number into the given view.
     */
    private void loadUncategorizedCount(final TextView countView) {
        ParseQuery<StoreGoods> q = StoreGoods.query();
        q.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
        q.whereDoesNotExist("category");
        q.countInBackground(new CountTextCallback(this, countView));
    }

    /**
     * Count of goods with isSale false, the second tab.
     */
    final void loadOffShelfCount() {
        ParseQuery<StoreGoods> q = StoreGoods.query();
        q.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
        q.whereEqualTo("isSale", false);
        q.countInBackground(new OfflineCountCallback(this));
    }

    /**
     * Count of goods with isSale true, the first tab.
     */
    final void loadOnShelfCount() {
        ParseQuery<StoreGoods> q = StoreGoods.query();
        q.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
        q.whereEqualTo("isSale", true);
        q.countInBackground(new OnSaleCountCallback(this));
    }

    /**
     * 加载商品
     */
    final void loadGoods() {
        // The flag is set before the task starts, so a second call made meanwhile starts nothing.
        if (!loading) {
            loading = true;
            // 加载分类
            new LoadCategoriesTask(this).execute();
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.add_goods:
                addGoodsIntent = new Intent(getApplication(), MarketActivity.class);
                addGoodsIntent.putExtra("type", "add");
                addGoodsIntent.putExtra("storeId", getIntent().getStringExtra("storeId"));
                startActivityForResult(addGoodsIntent, 200);
                break;
            // Batch mode hides the search icon and normal bottom bar, and shows the done text and
            // batch bar. The action label depends on the tab: tab 0 offers "下架" (take off shelf)
            // and tab 1 offers "上架" (put on shelf). Both fragments get the new mode, not only the
            // visible one.
            case R.id.batch_edit:
                editMode = 1;
                rightIv.setVisibility(View.GONE);
                rightTv.setVisibility(View.VISIBLE);
                bottomEdit.setVisibility(View.GONE);
                rlBatch.setVisibility(View.VISIBLE);
                currentTab = viewPager.getCurrentItem();
                if (currentTab == 0) {
                    saleText.setText("下架");
                    saleImage.setImageResource(R.drawable.shelves_icon_shelf);
                } else {
                    saleText.setText("上架");
                    saleImage.setImageResource(R.drawable.shelves_icon_sale);
                }
                ((GoodsFragment) fragments.get(0)).setMode(editMode);
                ((GoodsFragment) fragments.get(1)).setMode(editMode);
                break;
            // Leaving batch mode clears the selections on both pages before they return to normal
            // mode.
            case R.id.right_tv:
                editMode = 0;
                rightIv.setVisibility(View.VISIBLE);
                rightTv.setVisibility(View.GONE);
                bottomEdit.setVisibility(View.VISIBLE);
                rlBatch.setVisibility(View.GONE);
                ((GoodsFragment) fragments.get(0)).clearSelection();
                ((GoodsFragment) fragments.get(1)).clearSelection();
                ((GoodsFragment) fragments.get(0)).setMode(editMode);
                ((GoodsFragment) fragments.get(1)).setMode(editMode);
                break;
            // The view with id select_all deletes the goods selected on the current page.
            case R.id.select_all:
                currentTab = viewPager.getCurrentItem();
                ((GoodsFragment) fragments.get(currentTab)).deleteSelected();
                break;
            case R.id.bottom_action:
                currentTab = viewPager.getCurrentItem();
                GoodsFragment fragment = (GoodsFragment) fragments.get(currentTab);
                // Page 0 takes the selected goods off the shelf; any other page puts them on sale.
                if (currentTab == 0) {
                    fragment.takeOffShelf();
                } else {
                    fragment.putOnShelf();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 matters, and the result code is ignored. If a load is still
        // running, loadGoods starts nothing new.
        if (requestCode == 200) {
            // 更新商品
            pageIndex = 0;
            loadGoods();
        }
    }

}
