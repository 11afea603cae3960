/*
 * Shows a store's orders on tabs filtered by status, with one OrderFragment per tab in a ViewPager
 * under a sliding tab strip. The five fragments are created in the same order as tabTitles and are
 * passed with them to GoodsPagerAdapter, so the two orders must stay in step. The statuses follow
 * the codes labelled in OrderDetailActivity: 0 awaiting payment, 1 ready to ship, 2 awaiting
 * receipt and 4 completed. The all-orders tab uses -1, and codes 3 and 5 have no tab of their own.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.GoodsPagerAdapter;
import com.dorsatra.manager.fragment.OrderFragment;
import com.dorsatra.manager.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.psts.PagerSlidingTabStrip;

public class OrderManagerActivity extends BaseActivity {
	String[] tabTitles = new String[] {"全部", "待付款", "待发货", "待收货", "已完成" };
	public String storeId;
	TextView headerText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		TitleBarView titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setTitle("订单管理");
		titleBar.setOnLeftClickListener(new OrderManagerCloseListener(this));
		tabs.setTabViewFactory(new OrderManagerTabAdapter(this));
		storeId = getIntent().getStringExtra("storeId");
		List<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
		// 全部
		OrderFragment allFragment = new OrderFragment();
		allFragment.setStatus(-1);
		fragments.add(allFragment);
		// 待付款
		OrderFragment unpaidFragment = new OrderFragment();
		unpaidFragment.setStatus(0);
		fragments.add(unpaidFragment);
		// 待发货
		OrderFragment unshippedFragment = new OrderFragment();
		unshippedFragment.setStatus(1);
		fragments.add(unshippedFragment);
		// 待收货
		OrderFragment unreceivedFragment = new OrderFragment();
		unreceivedFragment.setStatus(2);
		fragments.add(unreceivedFragment);
		// 已完成
		OrderFragment completeFragment = new OrderFragment();
		completeFragment.setStatus(4);
		fragments.add(completeFragment);

		GoodsPagerAdapter adapter = new GoodsPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
		ViewPager pager = (ViewPager) findViewById(R.id.order_main_pager);
		// The page-change listener receives the tab strip and the same fragment list that the
		// adapter uses.
		pager.addOnPageChangeListener(new OrderManagerPageChangeListener(this, tabs, fragments));
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
	}

}
