/*
 * Shows one order read from the static order field: order number, prices, store, date, status
 * text, buyer contact, address and product list. onCreate fills the text straight from that order,
 * then shows or hides the tracking row and starts refreshOrder. refreshOrder loads the same order
 * again, with its products and their returns, for OrderItemsLoadCallback. A tap on the tracking
 * row goes through OrderDetailClickListener, and openLogistics opens the tracking screen. A
 * RESULT_OK from a screen started here shows a loading dialog and loads the order again.
 */
package com.dorsatra.manager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Order;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.TitleBarView;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;

/**
 * Shows one order, passed in through the static field set by startOrderDetail() rather than
 * through the Intent.
 */
public class OrderDetailActivity extends BaseActivity {
	private TextView storeNameText, totalPriceText,payPriceText;
	private TextView dateText;
	TextView buyerNameText;
	private TextView orderNoText;
	private TextView orderStateText;
	private LinearListView productList;
	private StrokeColorText statusBadge;
	Dialog loadingDialog;
	OrderItemAdapter productAdapter;
	private Dialog waitDialog;
	private RelativeLayout expressRow;
	TextView expressText;
	String appId = "YOUR_KDNIAO_API_KEY";
	String kdniaoUrl = "http://api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference once the screen is finishing; a screen recreated after a
		// rotation still reads it.
		if (isFinishing()) order = null;
	}

	/**
	 * Must be set by startOrderDetail before the activity is created, because onCreate reads it at
	 * once without a null check.
	 */
	static Order order;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);

		TitleBarView titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setTitle("订单详情");
		titleBar.setOnLeftClickListener(new OrderDetailBackListener(this));
		productList = (LinearListView) findViewById(R.id.product_list);
		statusBadge = (StrokeColorText) findViewById(R.id.status_btn);

		buyerNameText = ((TextView) findViewById(R.id.tv_buyer_name));
		storeNameText = ((TextView) findViewById(R.id.tv_store_name));
		expressText = ((TextView) findViewById(R.id.tv_order_number));
		dateText = ((TextView) findViewById(R.id.tv_order_date));
		orderNoText = ((TextView) findViewById(R.id.tv_order_no));
		// The order number shown is the creation time in epoch milliseconds, so an order created
		// at 1500000000000 ms shows that number after the label.
		orderNoText.setText("订单号:"+order.getCreatedAt().getTime());
		orderStateText = ((TextView) findViewById(R.id.tv_order_state));
		totalPriceText = ((TextView) findViewById(R.id.tv_total_price));
		payPriceText = ((TextView) findViewById(R.id.tv_payment));
		totalPriceText.setText("￥" + order.getNumber("totalPrice"));
		payPriceText.setText("￥" + order.getNumber("payPrice"));
		Store store = (Store) order.getParseObject("store");
		storeNameText.setText("" + store.getString("name"));
		dateText.setText(new SimpleDateFormat("yyyy-MM-dd").format(order.getCreatedAt()));
		String statusStr = "";
		// Status codes 0 to 5 map to labels, and any other value leaves the text empty.
		switch (order.getStatus()) {
			case 0:
				statusStr = "等待买家付款";
				break;
			case 1:
				statusStr = "订单准备发货";
				break;
			case 2:
				statusStr = "等待确认收货";
				break;
			case 3:
				statusStr = "订单未评价";
				break;
			case 4:
				statusStr = "订单已完成";
				break;
			case 5:
				statusStr = "订单已取消";
				break;
		}
		orderStateText.setText(statusStr);
		productAdapter = new OrderItemAdapter(this, getApplication());
		productList.setAdapter(productAdapter);
		productList.setOnItemClickListener(new OrderDetailItemClickListener(this));
		((TextView) findViewById(R.id.tv_courier_name)).setText(order.getUsername());
		((TextView) findViewById(R.id.tv_courier_phone)).setText(order.getMobile());

		((TextView) findViewById(R.id.tv_system_message)).setText(order.getAddress());
		// The system-message row is reused here to show the delivery address, so its time label is
		// hidden.
		findViewById(R.id.tv_system_message_time).setVisibility(View.GONE);

		waitDialog = DisplayUtil.getInstance().createLoadingDialog(getSelf());
		expressRow = (RelativeLayout) findViewById(R.id.row_tracking_no);
		expressRow.setOnClickListener(new OrderDetailClickListener(this));
		// TextUtils.isEmpty is true for null as well as for "", so an order with no express number
		// hides the tracking row and skips the tracking lookup.
		if (TextUtils.isEmpty(order.getString("expressNumber"))) {
			expressRow.setVisibility(View.GONE);
		} else {
			queryExpress();
		}
		refreshOrder();
		switch (order.getStatus()) {
			default:
				break;
		}
	}


	private void queryExpress() {
		new ExpressQueryTask(this).execute();
	}


	final void openLogistics() {
		Intent intent = new Intent(getSelf(), LogisticsTrackActivity.class);
		ParseObject expressCompany = order.getParseObject("expressCompany");
		// Name and code are passed only when the order has an express company, while the number is
		// always passed, even when it is null.
		if (expressCompany != null) {
			intent.putExtra("name", expressCompany.getString("name"));
			intent.putExtra("key", expressCompany.getString("code"));
		}
		intent.putExtra("number", order.getString("expressNumber"));
		startActivity(intent);
	}

	private void refreshOrder() {
		ParseQuery<Order> query = Order.query();
		// Queries by objectId instead of fetching the object, so include can pull each order
		// product's product and return in the same request.
		query.whereEqualTo("objectId", order.getObjectId());
		query.include("orderProducts.orderReturn");
		query.include("orderProducts.product");
		query.getFirstInBackground(new OrderItemsLoadCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode ==RESULT_OK){
			// Created on the first RESULT_OK and reused by later ones.
			if (loadingDialog == null) {
				loadingDialog = DisplayUtil.getInstance().createLoadingDialog(this);
			}
			loadingDialog.show();
			refreshOrder();
		}
	}

	public static void startOrderDetail(Activity activity, Order order) {
		OrderDetailActivity.order = order;
		// The field is set before the start because onCreate reads it, and the caller gets its
		// result under request code 200.
		activity.startActivityForResult(new Intent(activity, OrderDetailActivity.class), 200);
	}
}
