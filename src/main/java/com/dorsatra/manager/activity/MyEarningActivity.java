/*
 * Shows a store's earnings and links to its payment detail, in-progress, withdrawn, cash-out and
 * team screens. onCreate reads the "storeId" extra and calls refresh, which fetches that Store in
 * the background, with the result going to EarningLoadCallback. Rows that open a screen by id pass
 * storeId in the Intent, while the cash-out and team rows need the fetched store object itself. A
 * RESULT_OK coming back from any started screen shows the refresh spinner and fetches again.
 */
package com.dorsatra.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.widget.TitleBarView;

public class MyEarningActivity extends BaseActivity {
	@BindView(R.id.tv_account_money) TextView moneyText;
	@BindView(R.id.tv_store_salary) TextView storeMoney;
	@BindView(R.id.tv_code_earn) TextView invitedMoney;
	@BindView(R.id.layout_deal_cash) RelativeLayout getMoneyView;
	@BindView(R.id.tv_ongoing_price) TextView dealMoneyCountTv;
	@BindView(R.id.layout_in_deal) RelativeLayout dealIngView;
	@BindView(R.id.layout_out_cash) RelativeLayout outMoneyView;
	@BindView(R.id.tv_getted_money) TextView outMoneyCountTv;
	@BindView(R.id.tv_total_price) TextView allMoneyCountTv;
	@BindView(R.id.layout_total_money) RelativeLayout allMoneyView;
	@BindView(R.id.layout_vertify) RelativeLayout vertifyView;
	@BindView(R.id.tv_vertify) TextView vertifyTv;
	@BindView(R.id.tv_line) View centerLine;
	@BindView(R.id.swiperefresh) SwipeRefreshLayout refreshLayout;
	@BindView(R.id.titlebar) TitleBarView titleBar;

	private String storeId;
	Store store;
	/**
	 * True while a fetch runs; fetchStore returns without starting a new request while it is set.
	 */
	boolean loadingStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_earning);
		ButterKnife.bind(this);

		titleBar.setTitle("我的收入");
		titleBar.setOnLeftClickListener(new EarningBackListener(this));
		titleBar.addRightIcon(R.drawable.icon_help, new EarningFaqClickListener(this));
		storeId = getIntent().getStringExtra("storeId");
		refreshLayout.setOnRefreshListener(new EarningRefreshListener(this));
		refresh();
	}

	private void fetchStore() {
		if (loadingStore)
			return;
		loadingStore = true;
		Store.withId(storeId).fetchInBackground(new EarningLoadCallback(this));
	}

	final void refresh() {
		fetchStore();
	}

	private final int maxFetchCount = 100;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// The spinner is turned on by hand, and setRefreshing does not fire the refresh
			// listener, so refresh is called directly.
			refreshLayout.setRefreshing(true);
			refresh();
		}
	}
	@OnClick
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_deal_cash:
				// GetMoneyActivity needs the store object, so while it is null or still loading
				// the tap shows a toast and starts a fetch instead; that fetch does nothing extra
				// if one is already running.
				if (loadingStore || store == null) {
					showToast("加载中，请稍后点击..");
					fetchStore();
					return;
				}
				GetMoneyActivity.start(this, store);
				break;
			case R.id.layout_total_money:
				// intent is declared in this case, but its scope is the whole switch block, so the
				// later cases assign it again without declaring it.
				Intent intent = new Intent(MyEarningActivity.this, PaymentDetailActivity.class);
				intent.putExtra("storeId", storeId);
				startActivity(intent);
				break;
			case R.id.layout_in_deal:
				intent = new Intent(MyEarningActivity.this, DealMoneyActivity.class);
				intent.putExtra("storeId", storeId);
				startActivity(intent);
				break;
			case R.id.layout_out_cash:
				intent = new Intent(MyEarningActivity.this, OutMoneyActivity.class);
				intent.putExtra("storeId", storeId);
				startActivity(intent);
				break;
			case R.id.layout_vertify:
				if (loadingStore || store == null) {
					showToast("加载中，请稍后点击..");
					fetchStore();
					return;
				}
				TeamActivity.start(this, store);
				break;
			default:
				break;
		}
	}
}
