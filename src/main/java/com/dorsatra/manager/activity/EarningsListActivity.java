/*
 * Shows one store's paid orders for a chosen month as a paged, pull-to-refresh list, with that
 * month's total earnings above it. onCreate sets year and month from the current date, wires the
 * title bar and list listeners, then starts two independent background queries: loadPayments for a
 * page of orders and loadMonthEarnings for the month's log record. Both queries take the store
 * from the storeId intent extra. isLoading allows only one page request to start at a time, and
 * pageIndex with pageSize choose the slice.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Order;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.Logger;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseQuery;

import java.util.Calendar;

public class EarningsListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.total_earnings)
    TextView totalEarnings;
    @BindView(R.id.swipe_listview)
    SwipeRefreshListView swipeListView;
    EarningsListAdapter adapter;
    /**
     * Set when a page request starts; while it is true, loadPayments returns without querying, and
     * nothing in this class sets it back to false.
     */
    boolean isLoading;
    int pageSize = 20;
    int pageIndex = 0;
    int year;
    /**
     * Zero-based, as Calendar.MONTH returns it, so January is 0; loadMonthEarnings is given month
     * + 1 instead.
     */
    int month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings_list);
        ButterKnife.bind(this);
        titleBar.setTitle("收益统计");
        titleBar.setOnLeftClickListener(new EarningsListCloseListener(this));
        totalEarnings.setText("本月总收益: 0");
        swipeListView.setAdapter(adapter);
        month = Calendar.getInstance().get(Calendar.MONTH);
        year = Calendar.getInstance().get(Calendar.YEAR);
        titleBar.addRightIcon(R.drawable.order_show_month, new EarningsMonthPickerListener(this));
        adapter = new EarningsListAdapter(this, getApplication());
        swipeListView.setAdapter(adapter);
        swipeListView.setOnRefreshListener(new EarningsRefreshListener(this));
        swipeListView.setOnLoadMoreListener(new EarningsLoadMoreListener(this));
        loadPayments(year, month);
        loadMonthEarnings(year, month + 1);
    }

    void loadMonthEarnings(int year, int month) {
        ParseQuery query = new ParseQuery<>("KDTradeMonthLog");
        Store store = Store.withId(getIntent().getStringExtra("storeId"));
        query.whereEqualTo("store", store);
        // The key is the year's last two digits followed by the zero-padded month, parsed as an
        // int: year 2024 and month 3 give "24" + "03" = 2403. A remainder below 10 has no leading
        // zero, so 2005 and month 3 give 503.
        query.whereEqualTo("month", Integer.parseInt(year % 100 + String.format("%02d", month)));
        Logger.logWithTag("dev", "..." + Integer.parseInt(year % 100 + String.format("%02d", month)));
        Logger.logWithTag("dev", "..." + getIntent().getStringExtra("storeId"));
        query.getFirstInBackground(new EarningsIncomeCallback(this));
    }

    /**
     * Matches orders that have a payment, with payDate strictly after the start of month m and
     * strictly before the start of the next month, newest first.
     */
    final void loadPayments(int y, int m) {
        if (!isLoading) {
            isLoading = true;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, y);
            calendar.set(Calendar.MONTH, m);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            Calendar ed = Calendar.getInstance();
            // Calendar is lenient by default, so m + 1 = 12 rolls over to January of year y + 1
            // once YEAR is also set.
            ed.set(Calendar.MONTH, m + 1);
            ed.set(Calendar.YEAR, y);
            ed.set(Calendar.DAY_OF_MONTH, 1);
            ed.set(Calendar.HOUR_OF_DAY, 0);
            ed.set(Calendar.MINUTE, 0);
            ed.set(Calendar.SECOND, 0);
            ParseQuery<Order> query = Order.query();
            Store store = Store.withId(getIntent().getStringExtra("storeId"));
            query.whereEqualTo("store", store);
            query.whereExists("payment");
            query.whereGreaterThan("payDate", calendar.getTime());
            query.whereLessThan("payDate", ed.getTime());
            query.addDescendingOrder("payDate");
            // Page offset: pageIndex 2 with pageSize 20 skips 40 orders and returns at most 20.
            query.setSkip(pageIndex * pageSize);
            query.setLimit(pageSize);
            query.findInBackground(new EarningsFindCallback(this));
        }
    }
}
