/*
 * Shows a store's paid orders for one month as a paged pull-to-refresh list, with a month total
 * taken from a per-month log record. onCreate takes the current year and zero-based month from
 * Calendar and starts both queries. loadMonthOrders takes the zero-based month, while
 * queryMonthLog takes the month numbered 1 to 12, hence the +1. Both filter on the store from the
 * "storeId" extra, and the results go to callback objects that receive this activity.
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
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Calendar;

public class OrderListActivity extends BaseActivity {
	@BindView(R.id.titlebar) TitleBarView titleBar;
	@BindView(R.id.tv_total_earnings) TextView totalEarnings;
	@BindView(R.id.swipe_listview) SwipeRefreshListView swipeListView;

	OrderListAdapter orderAdapter;
	/**
	 * Guards loadMonthOrders: while it is true a call returns without querying.
	 */
	boolean loading;
	int pageSize = 20;
	int pageIndex = 0;

	/**
	 * currentMonth holds Calendar's zero-based month, for example 11 for December.
	 */
	int currentYear,currentMonth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		ButterKnife.bind(this);
		titleBar.setTitle("订单统计");
		titleBar.setOnLeftClickListener(new OrderListBackListener(this));
		totalEarnings.setText("本月总订单: "+0);
		swipeListView.setAdapter(orderAdapter);
		Calendar calendar = Calendar.getInstance();
		currentMonth = calendar.get(Calendar.MONTH);
		currentYear = calendar.get(Calendar.YEAR);
		titleBar.addRightIcon(R.drawable.icon_choose_time, new OrderListMonthPickerListener(this));
		orderAdapter = new OrderListAdapter(this,this.getApplication());
		swipeListView.setAdapter(orderAdapter);
		swipeListView.setOnRefreshListener(new OrderListRefreshListener(this));
		swipeListView.setOnLoadMoreListener(new OrderListLoadMoreListener(this));
		loadMonthOrders(currentYear, currentMonth);
		queryMonthLog(currentYear,currentMonth+1);
	}

	void queryMonthLog(int currentYear, int currentMonth) {
		ParseQuery<ParseObject> query = new ParseQuery<>("KDTradeMonthLog");
		query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
		// month key: two-digit year followed by two-digit month, e.g. 1705
		query.whereEqualTo("month", Integer.parseInt((currentYear % 100) + String.format("%02d", currentMonth)));
		Logger.logWithTag("devtag","..."+Integer.parseInt((currentYear % 100) + String.format("%02d", currentMonth)));
		query.getFirstInBackground(new MonthOrderCountCallback(this));
	}

	final void loadMonthOrders(int currentYear,int currentMonth){
		if (loading)
			return;
		loading = true;
		// Start is the first day of the month at 00:00:00. Calendar fields are only normalised
		// when getTime is called, so setting the day to 1 after the month keeps a current date of
		// the 31st from rolling into the next month.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR,currentYear);
		calendar.set(Calendar.MONTH,currentMonth);
		calendar.set(Calendar.DAY_OF_MONTH,1);
		calendar.set(Calendar.HOUR_OF_DAY,0);
		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.SECOND,0);
		Calendar nextCalendar = Calendar.getInstance();
		// Month + 1 may be 12, and the lenient Calendar turns that into January of the next year,
		// so December 2023 ends at 1 January 2024.
		nextCalendar.set(Calendar.MONTH,currentMonth+1);
		nextCalendar.set(Calendar.YEAR,currentYear);
		nextCalendar.set(Calendar.DAY_OF_MONTH,1);
		nextCalendar.set(Calendar.HOUR_OF_DAY,0);
		nextCalendar.set(Calendar.MINUTE,0);
		nextCalendar.set(Calendar.SECOND,0);
		ParseQuery<Order> query = Order.query();
		query.whereGreaterThan("payDate",calendar.getTime());
		query.whereLessThan("payDate",nextCalendar.getTime());
		query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
		// Only orders that have a payment are counted, and their payDate must fall strictly
		// between the two bounds.
		query.whereExists("payment");
		query.include("product");
		query.include("orderProducts");
		query.include("expressCompany");
		query.include("groupProduct");
		query.include("groupOrder");
		query.include("orderProducts.comment");
		query.include("orderProducts.product");
		query.include("store");
		query.addDescendingOrder("payDate");
		// For example, pageIndex 1 with pageSize 20 skips the first 20 rows and returns the next
		// 20.
		query.setSkip(pageIndex * pageSize);
		query.setLimit(pageSize);
		query.findInBackground(new OrderListFindCallback(this));
	}
}
