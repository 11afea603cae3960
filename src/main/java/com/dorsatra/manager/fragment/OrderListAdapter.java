/*
 * Builds each row of a store's order list: a thumbnail from the first ordered product, the order
 * number, the profit and the creation date. A recycled view is reused when one is passed in, and
 * the inner views are looked up through ViewFinder each time.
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
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;

import java.text.SimpleDateFormat;
import java.util.List;

class OrderListAdapter extends BaseListAdapter<Order> {

    final OrderListFragment fragment;

    public OrderListAdapter(final OrderListFragment fragment, Context context, List items) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_order_with_store, parent, false);
        }
        ImageView imageView = ViewFinder.findView(convertView, R.id.dailysale_item_image);
        TextView numberTextView = ViewFinder.findView(convertView, R.id.order_number);
        TextView priceView = ViewFinder.findView(convertView, R.id.order_price);
        TextView dateView = ViewFinder.findView(convertView, R.id.order_time);
        // data is the backing list inherited from BaseListAdapter, which OrderListCallback fills.
        Order item = data.get(position);
        List<OrderProduct> products = item.getList("orderProducts");
        if (products != null && !products.isEmpty()) {
            // This relies on OrderListFragment including orderProducts.product in its query; an
            // empty image name falls back to the empty-cart drawable.
            String image = products.get(0).getProduct().getFirstImage();
            if (!TextUtils.isEmpty(image)) {
                ImageHelper.loadImage(imageView, image);
            } else {
                imageView.setImageResource(R.drawable.img_cart_empty);
            }
        }
        // The order number shown is the creation time in milliseconds since the epoch.
        numberTextView.setText("订单号：" + item.getCreatedAt().getTime());
        // Profit is payPrice minus cost, so payPrice 12.5 with cost 10.0 is shown as +2.5.
        double profit = item.getDouble("payPrice") - item.getDouble("cost");
        priceView.setText('+' + String.valueOf(profit));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dateView.setText(sdf.format(item.getCreatedAt()));
        return convertView;
    }


}
