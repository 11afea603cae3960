/*
 * Lists a store's Alipay withdrawal accounts and lets the user toggle an edit mode or add an
 * account. onCreate binds the views, reads storeId from the intent, attaches the adapter and an
 * add-account footer, then fetches the store in the background. The fetch result goes to
 * AlipayAccountLoadCallback, and any child screen that returns RESULT_OK triggers a fresh fetch.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.widget.TitleBarView;

import java.util.ArrayList;

/**
 * 支付宝提现账号设置
 */
public class AlipayAccountActivity extends BaseActivity {

    @BindView(R.id.titleBarView)
    TitleBarView titleBar;

    @BindView(R.id.account_list)
    ListView swipeListView;

    AlipayAccountAdapter adapter;

    /**
     * Edit mode flag that onBackPressed checks.
     */
    boolean editing;

    String alipayAccount;

    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_account);
        ButterKnife.bind(this);

        storeId = getIntent().getStringExtra("storeId");

        titleBar.setTitle("提现设置");
        titleBar.setOnLeftClickListener(new AlipayAccountBackClickListener(this));
        titleBar.addRightText("编辑", new EditToggleClickListener(this));

        // 设置列表
        swipeListView.setAdapter(adapter = new AlipayAccountAdapter(this, this, new ArrayList<>()));

        View footerView = LayoutInflater.from(this).inflate(R.layout.item_add_account, swipeListView, false);
        swipeListView.addFooterView(footerView);
        footerView.setOnClickListener(new AddAccountClickListener(this));

        loadAccount();
    }

    Store store;

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode, restores the edit label and redraws the list
        // instead of closing the screen.
        if(editing) {
            editing = !editing;
            titleBar.setRightText(editing ? "完成" : "编辑");
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so a result from the add-account screen, which launches with
        // request code 500, reloads the list.
        if(resultCode == RESULT_OK) {
            loadAccount();
        }
    }

    private void loadAccount() {
        Store.withId(storeId).fetchInBackground(new AlipayAccountLoadCallback(this));
    }
}
