/*
 * Shows a store's system messages in a pull-to-refresh list that loads more on demand. onCreate
 * binds views, sets the title and adapter, attaches refresh and load-more listeners, and starts
 * the first query. loadMessages() builds a paged Parse query for the store whose id comes from the
 * "storeId" extra and hands the results to SystemListLoadCallback.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.model.StoreMessage;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseQuery;

/**
 * 系统消息
 */
public class SystemListActivity extends BaseActivity {

    @BindView(R.id.title_bar) TitleBarView titleBar;
    @BindView(R.id.swipe_listview) SwipeRefreshListView swipeListView;
    SystemListAdapter messageAdapter;
    /**
     * Together with pageIndex this selects a window of results: skip = pageIndex * pageSize.
     */
    int pageSize = 20;
    int pageIndex = 0;
    /**
     * Guard against overlapping queries; loadMessages() sets it but never clears it, so another
     * load starts only after other code resets it.
     */
    boolean loading;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piyo_old_activity_store_message_list);
        ButterKnife.bind(this);
        titleBar.setTitle("系统消息");
        titleBar.setOnLeftClickListener(new SystemListFinishListener(this));

        messageAdapter = new SystemListAdapter(this,getApplication());
        swipeListView.setAdapter(messageAdapter);
        swipeListView.setOnRefreshListener(new SystemListRefreshListener(this));
        swipeListView.setOnLoadMoreListener(new SystemListLoadMoreListener(this));
        loadMessages();
    }

    final void loadMessages() {
        if(!loading) {
            loading = true;
            ParseQuery<StoreMessage> query = StoreMessage.query();
            query.whereEqualTo("type", "system");
            query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
            // Results are ordered by isRead ascending first, then newest createdAt within each
            // isRead group.
            query.addAscendingOrder("isRead");
            query.addDescendingOrder("createdAt");

            // With pageSize 20 and pageIndex 2 the query skips 40 rows and returns at most 20,
            // rows 41 to 60.
            query.setSkip(pageIndex * pageSize);
            query.setLimit(pageSize);
            query.findInBackground(new SystemListLoadCallback(this));
        }
    }
}
