/*
 * Shows a store's visitor statistics: a paged visitor list with pull-to-refresh and load-more
 * listeners, under a monthly total header that starts at 0. onCreate records the current year and
 * zero-based month, then requests the first page through ApiClient and the month's row from
 * KDTradeMonthLog.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.ApiClient;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseQuery;

import java.util.Calendar;

/**
 * 访客统计
 */
public class CustomerListActivity extends BaseActivity {

    @BindView(R.id.titleBarView)
    TitleBarView titleBar;

    @BindView(R.id.total_earnings)
    TextView totalEarnings;

    @BindView(R.id.swipe_listView)
    SwipeRefreshListView swipeListView;

    CustomerListAdapter adapter;

    boolean loading;

    int pageSize = 10;

    /**
     * skip counts pages of visitors and is passed directly to getMonthTouristLog.
     */
    int skip = 0;

    /**
     * month holds Calendar.MONTH, which counts from 0, so loadMonthLog is called with month + 1.
     */
    int month, year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        ButterKnife.bind(this);

        titleBar.setTitle("访客统计");
        titleBar.setOnLeftClickListener(new CustomerListCloseListener(this));
        totalEarnings.setText("本月总访客:" + 0);
        swipeListView.setAdapter(adapter);

        month = Calendar.getInstance().get(Calendar.MONTH);
        year = Calendar.getInstance().get(Calendar.YEAR);

        adapter = new CustomerListAdapter(this, getApplication());
        swipeListView.setAdapter(adapter);
        swipeListView.setOnRefreshListener(new CustomerListRefreshListener(this));
        swipeListView.setOnLoadMoreListener(new CustomerListLoadMoreListener(this));

        loadCustomers(year,  month);
        loadMonthLog(year , month + 1);
    }

    private void loadMonthLog(int year, int month) {
        ParseQuery query = new ParseQuery<>("KDTradeMonthLog");
        query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
        // The month key is the two-digit year followed by a zero-padded month: year 2024 and month
        // 3 give "24" + "03", which parses as 2403.
        query.whereEqualTo("month", Integer.parseInt(year % 100 + String.format("%02d", month)));
        // getFirstInBackground hands at most one matching row to the callback.
        query.getFirstInBackground(new CustomerListVisitorCallback(this));
    }

    /**
     * Guarded by the loading flag; year and month are not passed to the request, which asks for
     * page skip.
     */
    final void loadCustomers(int year, int month) {
        if (!loading) {
            loading = true;
            ApiClient.getInstance().getMonthTouristLog(getIntent().getStringExtra("storeId"), skip, new CustomerListResponseCallback(this));
        }
    }
}
