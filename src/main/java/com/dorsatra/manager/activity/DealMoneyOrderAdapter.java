/*
 * List adapter for deal-money orders. Each row shows the image of the order's first product, an
 * order number taken from the creation time, the amount earned on the order and the creation date.
 */
package com.dorsatra.manager.activity;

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
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;

import java.text.SimpleDateFormat;
import java.util.List;

class DealMoneyOrderAdapter
  extends BaseListAdapter<Order>
{
  final DealMoneyActivity activity;

  public DealMoneyOrderAdapter(DealMoneyActivity activity, Context context, List list)
  {
    super(context, list);
    this.activity = activity;
  }
  
  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    if (view == null) {
      // Inflated against the parent without attaching it, so the row keeps its layout params.
      view = LayoutInflater.from(this.activity.getSelf()).inflate(R.layout.list_item_deal_money_order, parent, false);
    }
    ImageView imageView = ViewFinder.findView(view, R.id.image);
    TextView orderNumberView = ViewFinder.findView(view, R.id.order_number);
    TextView amountView = ViewFinder.findView(view, R.id.tv_account_money);
    TextView dateView = ViewFinder.findView(view, R.id.date);
    Order order = this.data.get(position);
    List products = order.getList("orderProducts");
    // With no products the image view is left as it is.
    if (products != null && !products.isEmpty())
    {
      // Only the first product is used, and the cast expects orderProducts to hold OrderProduct
      // objects.
      String imageUrl = ((OrderProduct)products.get(0)).getProduct().getFirstImage();
      if (!TextUtils.isEmpty(imageUrl)) {
        ImageHelper.loadImage(imageView, imageUrl);
      } else {
        imageView.setImageResource(R.mipmap.ic_img_product_default);
      }
    }
    // The order number is the creation time in epoch milliseconds.
    orderNumberView.setText("订单号：" + order.getCreatedAt().getTime());
    // Amount earned is payPrice minus cost as a double, for example 25.5 and 20.0 give +5.5.
    amountView.setText("+" + (order.getDouble("payPrice") - order.getCost()));
    // Creates a new formatter for each row and formats in the default time zone as year-month-day.
    dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(order.getCreatedAt()));
    return view;
  }
}
