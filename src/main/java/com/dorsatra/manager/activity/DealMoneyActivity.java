/*
 * Lists a store's orders in progress with the newest payment first, ten per page, with
 * pull-to-refresh and load-more listeners wired to the list. loadOrders queries OPOrder in the
 * background and hands the rows to DealMoneyFindCallback.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseQuery;

import java.util.ArrayList;

public class DealMoneyActivity extends BaseActivity {

    @BindView(R.id.titleBarView)
    TitleBarView titleBar;

    @BindView(R.id.swipe_listView)
    SwipeRefreshListView swipeListView;

    DealMoneyOrderAdapter adapter;

    final int pageSize = 10;

    int skip = 0;

    /**
     * While this is set, further loadOrders calls are ignored; only this method sets it here.
     */
    boolean loading;

    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_money);
        ButterKnife.bind(this);

        titleBar.setTitle("交易中");
        titleBar.setOnLeftClickListener(new DealMoneyBackClickListener(this));

        storeId = getIntent().getStringExtra("storeId");
        swipeListView.setAdapter(adapter = new DealMoneyOrderAdapter(this, this, new ArrayList<>()));
        adapter.notifyDataSetChanged();
        swipeListView.setOnRefreshListener(new DealMoneyRefreshListener(this));
        swipeListView.setOnLoadMoreListener(new DealMoneyLoadMoreListener(this));

        loadOrders();
    }

    final void loadOrders() {
        if(!loading) {
            loading = true;
            ParseQuery deliveried = new ParseQuery<>("OPOrder");
            // Both the orderProducts list and each entry's product are included, so the rows
            // arrive with their products filled in.
            deliveried.include("orderProducts.product");
            deliveried.include("orderProducts");
            deliveried.whereEqualTo("store", Store.withId(storeId));
            // Keeps orders whose status is strictly between 0 and 3, which for whole-number
            // statuses means 1 or 2.
            deliveried.whereLessThan("status", 3);
            deliveried.whereGreaterThan("status", 0);
            deliveried.setLimit(pageSize);
            // skip is a page index: skip 1 skips the first 10 orders.
            deliveried.setSkip(skip * pageSize);
            deliveried.orderByDescending("payDate");
            deliveried.findInBackground(new DealMoneyFindCallback(this));
        }

    }
}
