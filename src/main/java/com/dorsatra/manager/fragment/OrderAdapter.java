/*
 * Builds one row per order for OrderFragment's list. A row may hold an OPOrder or an
 * OPOrderReturn; a return is shown through the order it points to. Each row shows profit, the
 * first product, a status label, the creation day and an order number, and it opens the order's
 * detail on click. Profit is payPrice minus cost, so 58.0 and 40.5 give "￥17.5".
 */
package com.dorsatra.manager.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.Order;
import com.dorsatra.manager.model.OrderProduct;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;
import com.parse.ParseObject;

import java.text.SimpleDateFormat;
import java.util.List;

class OrderAdapter extends BaseListAdapter<ParseObject> {
    final OrderFragment fragment;
	public OrderAdapter(OrderFragment fragment, Context context, List<ParseObject> data) {
		super(context, data);
        this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.activity).inflate(R.layout.order_item, null);
		}

		// The header is shown on the first row only and hidden on the rest.
		ViewFinder.findView(convertView,R.id.vh).setVisibility(position == 0? View.VISIBLE:View.GONE);
        Order order ;
        // The class name picks the source: an OPOrderReturn row reads its order from its "order"
        // field.
        if (data.get(position).getClassName().equals("OPOrder")){
            order= (Order)data.get(position);
        }else if (data.get(position).getClassName().equals("OPOrderReturn")){
            order= (Order) data.get(position).getParseObject("order");
        }else{
            order=null;
        }
		TextView status = ViewFinder.findView(convertView, R.id.order_status);
		TextView date = ViewFinder.findView(convertView, R.id.order_create_date);
		TextView profit = ViewFinder.findView(convertView, R.id.money);
		TextView title = ViewFinder.findView(convertView, R.id.title);
		TextView orderNo = ViewFinder.findView(convertView, R.id.order_no);
		TextView viewDetail = ViewFinder.findView(convertView, R.id.view_order_detail);
		TextView count = ViewFinder.findView(convertView, R.id.count);
		TextView price = ViewFinder.findView(convertView, R.id.product_price);

		ImageView productImage = ViewFinder.findView(convertView, R.id.image_view);
		//计算利益
		profit.setText("￥"+(order.getDouble("payPrice")-order.getDouble("cost")));

		// 假设只有一个
		List<OrderProduct> products = order.getOrderProducts();
		// When there are several products, only the first is shown; the detail link set below
		// marks that more exist.
		if (products != null && !products.isEmpty()) {
			Product product = products.get(0).getProduct();


			// The count comes from the first OrderProduct's "count" field, so 3 gives "x3".
			count.setText("x" + products.get(0).getInt("count"));
            String img=product.getFirstImage();
			// Products with no image get the default store avatar instead.
			if (TextUtils.isEmpty(img)) {
				productImage.setImageResource(R.drawable.default_store_avatar);
			} else {
				ImageHelper.loadImage(productImage, img);
			}
			title.setText(product.getTitle()+"");
			price.setText("￥"+products.get(0).getDouble("price"));
		}
		/**
		 * 订单状态
		 * 0 待付款
		 * 1 待发货
		 * 2 待收货
		 * 3 未评价
		 * 4 已完成
		 * 5 已取消
		 */
		switch (order.getStatus()) {
			case 0: // 未付款
				status.setText("待付款");
				break;
			case 1:
				status.setText("待发货");
				break;
			case 2:
				status.setText("待收货");
				break;
			case 3:
				status.setText("未评价");
				break;
			case 4:
				status.setText("已完成");
				break;
			case 5:
				status.setText("已取消");
				break;
			default:
				status.setText("");
				break;
		}

		// Shows only the day part of the creation time.
		date.setText(format.format(order.getCreatedAt()));
		// Shown only when the order has two or more products.
		viewDetail.setVisibility(products != null && products.size() > 1? View.VISIBLE: View.GONE);
		// The order number is the creation time in milliseconds since the epoch, appended to the
		// label.
		orderNo.setText("订单号"+order.getCreatedAt().getTime());
		// A new listener is made on each bind to capture this row's order, so a recycled view
		// opens the right one.
		convertView.setOnClickListener(new OrderDetailClickListener(this, order));
		return convertView;
	}
	/**
	 * One formatter is reused for every row's date.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    
}
