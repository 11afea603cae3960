/*
 * Builds a three-tab pager for one store: a title bar whose back button goes through
 * PaymentDetailCloseListener, a tab strip, and a ViewPager holding order, team and deposit
 * fragments. Each fragment gets the store id from the launching intent. Titles and fragments are
 * matched by position, so tabTitles and pagerList must keep the same length and order.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.GoodsPagerAdapter;
import com.dorsatra.manager.fragment.DepositFragment;
import com.dorsatra.manager.fragment.OrderListFragment;
import com.dorsatra.manager.fragment.StoreTeamFragment;
import com.dorsatra.manager.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.psts.PagerSlidingTabStrip;

public class PaymentDetailActivity extends BaseActivity {
    public String storeId;

    TextView headerText;
    /**
     * Index i labels the i-th fragment added below. A new tab needs a title and a fragment at the
     * same position.
     */
    String[] tabTitles = new String[] {
            "店铺收入", "邀请奖励", "提现记录"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);

        // 初始化滚动条
        PagerSlidingTabStrip mPageTabs = (PagerSlidingTabStrip) findViewById(R.id.pager_tabs);
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleBar);
        titleBarView.setTitle("收支明细");
        titleBarView.setOnLeftClickListener(new PaymentDetailCloseListener(this));

        mPageTabs.setTabViewFactory(new PaymentDetailTabAdapter(this));
        // Read before the fragments are built, because each one receives it through setStoreId.
        this.storeId = getIntent().getStringExtra("storeId");
        // 初始化页卡内容视图
        List<Fragment> pagerList = new ArrayList<Fragment>();
        OrderListFragment orderListFragment = new OrderListFragment();
        orderListFragment.setStoreId(storeId);
        pagerList.add(orderListFragment);
        StoreTeamFragment storeTeamFragment = new StoreTeamFragment();
        storeTeamFragment.setStoreId(storeId);
        pagerList.add(storeTeamFragment);
        DepositFragment depositFragment = new DepositFragment();
        depositFragment.setStoreId(storeId);
        pagerList.add(depositFragment);
        GoodsPagerAdapter pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager(), pagerList, tabTitles);
        // 初始化ViewPager
        ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
        // A limit of 3 keeps up to three pages on each side alive; with only three tabs, no page
        // is destroyed while swiping between them.
        mViewPager.setOffscreenPageLimit(3);
        // Registered before the adapter is set, so it is in place for the first page shown.
        mViewPager.addOnPageChangeListener(new PaymentDetailPageChangeListener(this, mPageTabs));
        mViewPager.setAdapter(pagerAdapter);
        mPageTabs.setViewPager(mViewPager);
    }
}
