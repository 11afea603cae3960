/*
 * Shows one category of a store's goods in two tabs, on sale and off shelf. Each tab is a
 * GoodsFragment for the same storeId and cateId from the launching intent. An empty cateId means
 * goods without a category: the rename row is hidden and both count queries require that category
 * is absent. The rename and add-goods buttons start EditCateActivity and AddCateGoodsActivity with
 * the same three extras, and a returned result updates the title.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.GoodsPagerAdapter;
import com.dorsatra.manager.fragment.GoodsFragment;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.model.StoreGoods;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.TitleBarView;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.psts.PagerSlidingTabStrip;

/**
 * 编辑商家分类
 */
public class CateDetailActivity extends androidx.appcompat.app.AppCompatActivity {

    @BindView(R.id.titleBarView)
    TitleBarView titleBar;

    @BindView(R.id.sliding_tabs)
    PagerSlidingTabStrip slidingTabStrip;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
	
    /**
     * Tab titles in the same order as the fragments added in onCreate: on sale first, then off
     * shelf.
     */
    String[] tabTitles = {"出售中", "已下架"};

    @BindView(R.id.btn_edit_name)
    StrokeColorText editName;

    @BindView(R.id.btn_add_goods)
    StrokeColorText addGoods;

    private String cateName;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate_detail);
		
        ButterKnife.bind(this);

        cateName = getIntent().getStringExtra("cateName");
        // Without a category id there is nothing to rename, so the rename row is hidden.
        if (TextUtils.isEmpty(getIntent().getStringExtra("cateId"))) {
            findViewById(R.id.layout_edit_name).setVisibility(View.GONE);
        }
        titleBar.setTitle(cateName);
        titleBar.setOnLeftClickListener(new FinishClickListener(this));
        slidingTabStrip.setTabViewFactory(new CateTagFiller(this));

        List<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
        // The boolean picks the on-sale fragment (true) or the off-shelf one (false), and the
        // order must match tabTitles.
        fragments.add(GoodsFragment.newInstance(getIntent().getStringExtra("storeId"), true, getIntent().getStringExtra("cateId")));
        fragments.add(GoodsFragment.newInstance(getIntent().getStringExtra("storeId"), false, getIntent().getStringExtra("cateId")));

        GoodsPagerAdapter adapter = new GoodsPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        slidingTabStrip.setViewPager(viewPager);

        // The two counts run as separate background queries, and each delivers its number to its
        // own callback.
        loadOnSaleCount();
        loadOffShelfCount();
    }

    private void loadOffShelfCount() {
        ParseQuery<StoreGoods> query = StoreGoods.query();
        query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
        // A non-empty cateId matches the category pointer built from that id; otherwise only rows
        // with no category at all are counted.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cateId"))) {
            query.whereEqualTo("category", ParseObject.createWithoutData("OPProductCategory", getIntent().getStringExtra("cateId")));
        } else {
            query.whereDoesNotExist("category");
        }
        query.whereEqualTo("isSale", false);
        query.countInBackground(new CateDetailOffShelfCounter(this));
    }

    private void loadOnSaleCount() {
        ParseQuery<StoreGoods> query = StoreGoods.query();
        query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
        query.whereEqualTo("isSale", true);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cateId"))) {
            query.whereEqualTo("category", ParseObject.createWithoutData("OPProductCategory", getIntent().getStringExtra("cateId")));
        } else {
            query.whereDoesNotExist("category");
        }
        query.countInBackground(new CateDetailOnSaleCounter(this));
    }

    @OnClick
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_edit_name:
                intent = new Intent(getApplication(), EditCateActivity.class);
                intent.putExtra("cateName", getIntent().getStringExtra("cateName"));
                intent.putExtra("cateId", getIntent().getStringExtra("cateId"));
                intent.putExtra("storeId", getIntent().getStringExtra("storeId"));
                // onActivityResult does not check request code 200 and reacts to any result.
                startActivityForResult(intent, 200);
                break;
            case R.id.btn_add_goods :
                intent = new Intent(getApplication(), AddCateGoodsActivity.class);
                intent.putExtra("cateName", getIntent().getStringExtra("cateName"));
                intent.putExtra("cateId", getIntent().getStringExtra("cateId"));
                intent.putExtra("storeId", getIntent().getStringExtra("storeId"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that is not cancelled and carries an intent updates cateName and the
        // title.
        if(resultCode != RESULT_CANCELED && data != null) {
            cateName = data.getStringExtra("cateName");
            titleBar.setTitle(cateName);
        }
    }
}
