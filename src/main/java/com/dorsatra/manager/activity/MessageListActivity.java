/*
 * Shows one store's messages as a pull-to-refresh list of order messages under a header that holds
 * the newest return message and the newest system message. onCreate wires the title bar, the
 * header rows and the list listeners, then starts three Parse queries at once: one page of order
 * messages, plus a single return message and a single system message. Every query filters on the
 * store whose id comes from the "storeId" Intent extra and on a type string. Each query sorts by
 * isRead ascending and then by newest createdAt first. Results arrive through the callback
 * objects, which receive this activity.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.model.StoreMessage;
import com.dorsatra.manager.widget.CircleImageView;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseQuery;

public class MessageListActivity extends androidx.appcompat.app.AppCompatActivity {
	@BindView(R.id.titlebar) TitleBarView titleBar;
	@BindView(R.id.swipe_listview) SwipeRefreshListView swipeListView;
	MessageListAdapter adapter;
	/**
	 * Orders load in pages of pageSize rows, and pageIndex picks which page the next loadOrders
	 * call fetches.
	 */
	int pageSize = 20;
	int pageIndex = 0;
	ImageView placeholderImage;

	// 文本
	TextView returnCountText ,systemTimeText,orderCountText,systemCountText;
	//头像
	CircleImageView firstAvatar, secondAvatar;
	//布局
	LinearLayout returnRowView,systemRowView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		ButterKnife.bind(this);
		titleBar.setTitle("我的消息");
		titleBar.setOnLeftClickListener(new MessageListBackListener(this));

		// Inflated without a parent and then added to the list as a header, so it scrolls together
		// with the order messages.
		View headerView = LayoutInflater.from(getApplication()).inflate(R.layout.layout_header_message, null);
		placeholderImage = (ImageView) headerView.findViewById(R.id.iv_placeholder);
		returnCountText = (TextView) headerView.findViewById(R.id.tv_first_count);
		systemTimeText = (TextView) headerView.findViewById(R.id.tv_second_time);
		orderCountText  = (TextView)headerView.findViewById(R.id.tv_x_orders_msg);
		systemCountText = (TextView)headerView.findViewById(R.id.tv_second_msg);
		//默认图片
		placeholderImage.setImageResource(R.drawable.img_4zhanweitu);
		//头像
		firstAvatar = (CircleImageView) headerView.findViewById(R.id.iv_avatar1);
		secondAvatar = (CircleImageView) headerView.findViewById(R.id.iv_second_avatar);
		returnRowView = (LinearLayout) headerView.findViewById(R.id.layout_first_order);
		systemRowView = (LinearLayout) headerView.findViewById(R.id.layout_second_msg);
		
		returnRowView.setOnClickListener(new MessageListReturnClickListener(this));
		systemRowView.setOnClickListener(new MessageListSystemClickListener(this));
		
		// The header is added before the adapter is set, which ListView requires on older Android
		// versions.
		swipeListView.getListView().addHeaderView(headerView);
		adapter = new MessageListAdapter(this, this.getApplication());
		swipeListView.setAdapter(adapter);
		swipeListView.setOnRefreshListener(new MessageListRefreshListener(this));
		swipeListView.setOnLoadMoreListener(new MessageListLoadMoreListener(this));
		loadOrders();
		loadSystemMessage();
		loadReturnMessage();
	}

	/**
	 * Guards loadOrders against overlapping requests: while it is true a call returns at once, so
	 * it has to be cleared before a refresh or the next page can load.
	 */
	boolean loadingOrders;
	final void loadOrders() {
		if (loadingOrders)
			return;
		loadingOrders = true;
		ParseQuery<StoreMessage> query = StoreMessage.query();
		query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
		query.whereEqualTo("type", "order");
		query.setLimit(pageSize);
		// Skips whole pages: with pageIndex 2 and pageSize 20 the query skips 40 rows and returns
		// rows 41 to 60.
		query.setSkip(pageIndex * pageSize);
		query.addAscendingOrder("isRead");
		query.addDescendingOrder("createdAt");
		query.findInBackground(new MessageOrdersCallback(this));
	}
	
	final void loadReturnMessage(){
		ParseQuery<StoreMessage> query = StoreMessage.query();
		query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
		query.whereEqualTo("type", "return");
		query.addAscendingOrder("isRead");
		query.addDescendingOrder("createdAt");
		// Only the first row under the sort is fetched, so the header gets a single return
		// message.
		query.getFirstInBackground(new MessageReturnCallback(this));
	}

	final void loadSystemMessage(){
		ParseQuery<StoreMessage> query = StoreMessage.query();
		query.whereEqualTo("store", Store.withId(getIntent().getStringExtra("storeId")));
		query.whereEqualTo("type", "system");
		query.addAscendingOrder("isRead");
		query.addDescendingOrder("createdAt");
		query.getFirstInBackground(new MessageDetailCallback(this));	
	}

}
