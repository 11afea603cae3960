/*
 * Shows the stores whose parentStore is a given store, with a header showing that store's
 * delegateMoney. start() must be used to open the screen, because it places the parent store in a
 * static field that onCreate reads. onCreate builds the header, sets an empty adapter and calls
 * loadChildStores(). That method pages through "OPStore" rows and passes them to
 * TeamMembersFindCallback.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;

/**
 * 我的团队
 * 包括列表和总钱数
 */

public class TeamActivity extends BaseActivity {

    @BindView(R.id.title_bar) TitleBarView titleBar;
    @BindView(R.id.swipe_listview) SwipeRefreshListView swipeListView;
    TextView delegateMoneyTv;
    /**
     * Static so it survives activity recreation; it is written only by start() and cleared in
     * onDestroy() when the screen is finishing.
     */
    static Store parentStore;
    int pageIndex = 0;
    final int pageSize = 10;
    boolean loading;
    TeamMemberAdapter memberAdapter;

    /**
     * Clearing the static reference stops a finished screen from holding the store object; a
     * screen recreated after a rotation still reads it.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) parentStore = null;
    }

    /**
     * Must run before the activity is created, otherwise onCreate reads a null parentStore and
     * throws.
     */
    public static void start(Context context, Store parentStore) {
        TeamActivity.parentStore = parentStore;
        context.startActivity(new Intent(context, TeamActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piyo_old_activity_store_message_list);
        ButterKnife.bind(this);
        titleBar.setTitle("我的团队");
        titleBar.setOnLeftClickListener(new TeamBackListener(this));
        titleBar.addRightText("规则", new TeamWebListener(this));
        swipeListView.setOnRefreshListener(new TeamRefreshListener(this));
        swipeListView.setOnLoadMoreListener(new TeamLoadMoreListener(this));

        ListView listview = swipeListView.getListView();
        View header = LayoutInflater.from(this).inflate(R.layout.header_team,null);
        listview.addHeaderView(header);
        delegateMoneyTv = (TextView)header.findViewById(R.id.deleget_money_tv);
        // The invite-code view lives in the list header, so it scrolls with the member list.
        View inviteCodeView = header.findViewById(R.id.invite_code_tv);
        inviteCodeView.setOnClickListener(new InviteCodeClickListener(this));

        // The double is concatenated directly, so a value of 12.5 shows "12.5元" and 12 shows
        // "12.0元".
        delegateMoneyTv.setText(parentStore.getDouble("delegateMoney")+"元");
        swipeListView.setAdapter(memberAdapter = new TeamMemberAdapter(this,this,new ArrayList<ParseObject>()));
        loadChildStores();
    }

    final void loadChildStores() {
        // Prevents a second query while one is marked in flight; this method sets loading but
        // never clears it.
        if(!loading) {
            loading = true;

            ParseQuery<Store> query = new ParseQuery<>("OPStore");
            query.whereEqualTo("parentStore", parentStore);
            // With pageSize 10 and pageIndex 3 the query skips 30 rows and returns up to 10. No
            // sort order is set, so the row order across pages is whatever the server returns.
            query.setLimit(pageSize);
            query.setSkip(pageIndex * pageSize);
            query.findInBackground(new TeamMembersFindCallback(this));
        }
    }
}
