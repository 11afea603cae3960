/*
 * Binds each Order in the adapter's data to a month-order row, reusing recycled rows. The first
 * product supplies the picture and title, the status code picks a fixed label, and the creation
 * time fills the date and number fields. Each bound row gets its own OrderItemClickListener, so a
 * tap opens the order now shown in that row.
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
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;

import java.text.SimpleDateFormat;
import java.util.List;

class OrderListAdapter extends BaseListAdapter<Order> {
    /**
     * The owning activity supplies the application context for inflating rows, and
     * OrderItemClickListener uses it to start the detail screen.
     */
    final OrderListActivity activity;

    public OrderListAdapter(OrderListActivity orderListActivity, Context context) {
        super(context);
        activity = orderListActivity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated only when none is recycled, and every field below is set on each call
        // so a reused row never keeps an earlier order's values.
        if (view == null) {
            view = LayoutInflater.from(activity.getApplication()).inflate(R.layout.list_item_month_order, null);
        }
        // The layout's top section is hidden on every row of this list.
        ViewFinder.findView(view, R.id.top_layout).setVisibility(View.GONE);
        Order order = data.get(position);
        TextView dateText = (TextView) ViewFinder.findView(view, R.id.order_create_date);
        TextView titleText = (TextView) ViewFinder.findView(view, R.id.order_title);
        TextView statusText = (TextView) ViewFinder.findView(view, R.id.order_status);
        TextView timeText = (TextView) ViewFinder.findView(view, R.id.order_number);
        TextView moreText = (TextView) ViewFinder.findView(view, R.id.order_more);
        ImageView imageView = (ImageView) ViewFinder.findView(view, R.id.image);
        List<OrderProduct> orderProducts = order.getOrderProducts();
        // With no products the row shows the bundled image and no title, not a recycled row's.
        if (!orderProducts.isEmpty()) {
            // Only the first product is shown. For an order with three products, the image and
            // title come from index 0 and the more marker stands for the other two.
            Product product = orderProducts.get(0).getProduct();
            String imageUrl = product.getFirstImage();
            // A null or empty image URL gets the bundled placeholder, and the image loader is not
            // called.
            if (TextUtils.isEmpty(imageUrl))
                imageView.setImageResource(R.mipmap.ic_img_product_default);
            else
                ImageHelper.loadImage(imageView, imageUrl);
            // Concatenating with an empty string makes a null title show as the text null rather
            // than passing null to setText.
            titleText.setText("" + product.getTitle());
        } else {
            imageView.setImageResource(R.mipmap.ic_img_product_default);
            titleText.setText("");
        }
        String statusLabel;
        // Status codes 0 to 5 each map to a fixed label. Any other code gets an empty label, which
        // also clears a recycled row's old status.
        switch (order.getStatus()) {
            case 0:
                statusLabel = "\u5F85\u4ED8\u6B3E";
                break;
            case 1:
                statusLabel = "\u5F85\u53D1\u8D27";
                break;
            case 2:
                statusLabel = "\u5F85\u6536\u8D27";
                break;
            case 3:
                statusLabel = "\u672A\u8BC4\u4EF7";
                break;
            case 4:
                statusLabel = "\u5DF2\u5B8C\u6210";
                break;
            case 5:
                statusLabel = "\u5DF2\u53D6\u6D88";
                break;
            default:
                statusLabel = "";
                break;
        }
        statusText.setText("" + statusLabel);
        // A new formatter is built for each row, and it uses the device's default locale and time
        // zone.
        dateText.setText("" + new SimpleDateFormat("yyyy-MM-dd").format(order.getCreatedAt()));
        // The marker appears only when there are two or more products.
        moreText.setVisibility(orderProducts.size() > 1 ? View.VISIBLE : View.GONE);
        // The number field shows the creation time as milliseconds since the epoch, for example
        // 1500000000000.
        timeText.setText("" + order.getCreatedAt().getTime());
        view.setOnClickListener(new OrderItemClickListener(this, order));
        return view;
    }
}
