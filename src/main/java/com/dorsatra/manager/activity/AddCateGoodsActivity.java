/*
 * Lets the user pick a store's goods that have no category yet, optionally filtered by a product
 * title keyword. onCreate sets up the title bar with close and save actions, a search box and a
 * multi-choice list backed by AddCateGoodsAdapter, then loads the first page. loadProducts builds
 * a paged StoreGoods query and hands the results to one callback for searches and another for the
 * plain list.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.model.StoreGoods;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseQuery;

import java.util.List;

/**
 * 添加分类商品
 */
public class AddCateGoodsActivity extends BaseActivity {

    @BindView(R.id.titleBarView)
    TitleBarView titleBar;

    @BindView(R.id.search_value)
    EditText searchValue;

    @BindView(R.id.swipe_listView)
    SwipeRefreshListView swipeListView;

    AddCateGoodsAdapter adapter;
    ListView listView;
    boolean loading;

    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cate_goods);
        ButterKnife.bind(this);

        titleBar.setTitle("选择商品");
        titleBar.setOnLeftClickListener(new AddCateGoodsCloseListener(this));
        titleBar.addRightText("保存", new AddCateGoodsSaveClickListener(this));

        searchValue.setOnEditorActionListener(new AddCateGoodsEditorListener(this));

        // 设置列表
        listView = swipeListView.getListView();
        // Multiple choice lets several goods be checked at once before saving.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AddCateGoodsItemClickListener(this));
        adapter = new AddCateGoodsAdapter(this, getApplication());
        swipeListView.setAdapter(adapter);

        loadProducts(keyword);
    }

    /**
     * skip counts pages, not rows: the query skips skip * pageSize rows, so skip 2 skips 40 rows
     * and returns rows 41 to 60.
     */
    final int pageSize = 20;
    int skip = 0;
    List<StoreGoods> products;

    void loadProducts(String keyword) {
        // Calls made while loading is set are dropped; this method sets the flag but does not
        // clear it.
        if (!loading) {
            loading = true;
            // 查询商品
            if (!TextUtils.isEmpty(keyword)) {
                // The keyword becomes a subquery on Product titles containing it, matched below
                // against each StoreGoods row's product pointer.
                ParseQuery<Product> matchingName = Product.query();
                matchingName.whereContains("title", keyword);

                ParseQuery<StoreGoods> query = StoreGoods.query();
                // include returns the full product with each row rather than a bare pointer.
                query.include("product");
                // Only this store's goods without a category and with a product are offered, so goods
                // already categorised never appear.
                query.whereDoesNotExist("category");
                query.whereExists("product");
                // The store id comes from the launching intent's storeId extra.
                query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
                query.setLimit(pageSize);
                query.setSkip(skip * pageSize);
                query.whereMatchesQuery("product", matchingName);
                query.findInBackground(new GoodsFindCallback(this));
            } else {
                ParseQuery<StoreGoods> query = StoreGoods.query();
                query.include("product");
                query.whereDoesNotExist("category");
                query.whereExists("product");
                query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
                query.setLimit(pageSize);
                query.setSkip(skip * pageSize);
                query.findInBackground(new AddCateGoodsLoadCallback(this));
            }
        }
    }
}
