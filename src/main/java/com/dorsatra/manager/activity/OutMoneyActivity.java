/*
 * Shows one page at a time of a store's withdrawal rows from the Parse class OPDeposit that have
 * isSuccess true. onCreate binds views, reads the store id from the launching intent, attaches an
 * empty adapter with refresh and load-more listeners, and then asks for the first page.
 * loadWithdrawRecords reads the shared page field, so any caller must set page before calling it.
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

public class OutMoneyActivity extends BaseActivity {

	OutMoneyAdapter adapter;
	int page = 0;
	private String storeId;
	/**
	 * Rows per request. Together with setSkip, page N covers rows N*10 to N*10+9; for example,
	 * page 2 skips 20 rows.
	 */
	final int pageSize=10;

	@BindView(R.id.titleBar) TitleBarView titleBar;
	@BindView(R.id.swipe_listview) SwipeRefreshListView swipeListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		ButterKnife.bind(this);
		titleBar.setTitle("已提现");
		titleBar.setOnLeftClickListener(new OutMoneyBackListener(this));
		// Read before the load at the end of onCreate, because the query filters on it. A missing
		// extra leaves it null.
		storeId = getIntent().getStringExtra("storeId");
		swipeListView.setAdapter(adapter = new OutMoneyAdapter(this,this,new ArrayList<>()));
		adapter.notifyDataSetChanged();
		swipeListView.setOnRefreshListener(new OutMoneyRefreshListener(this));
		swipeListView.setOnLoadMoreListener(new OutMoneyLoadMoreListener(this));
		loadWithdrawRecords();
	}
	/**
	 * Asks for one page of OPDeposit rows of this store with isSuccess true.
	 */
	final void loadWithdrawRecords(){
		ParseQuery cards = new ParseQuery<>("OPDeposit");
		cards.whereEqualTo("store", Store.withId(storeId));
		cards.whereEqualTo("isSuccess", true);
		cards.setLimit(pageSize);
		cards.setSkip(page * pageSize);
		// The query runs off the main thread, and its result arrives in OutMoneyFindCallback,
		// which holds this activity.
		cards.findInBackground(new OutMoneyFindCallback(this));
	}
}
