/*
 * Binds each product line of an order to a row in the order detail list: image, title, price,
 * quantity, a read-only buyer message and a return marker. Rows are reused, so every view whose
 * state depends on the line is set again on each bind.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.OrderProduct;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;

class OrderItemAdapter extends BaseListAdapter<OrderProduct> {
    final OrderDetailActivity activity;
    public OrderItemAdapter(OrderDetailActivity orderDetailActivity, Context context) {
        super(context);
        this.activity = orderDetailActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_item_order_detail_product, parent, false);
        final OrderProduct order = data.get(position);
        ImageView imageView = (ImageView) ViewFinder.findView(convertView, R.id.settle_pro_iv);
        // getProduct() must return a loaded product, since its image and title are read without a
        // check.
        ImageHelper.loadImage(imageView, order.getProduct().getFirstImage());
        ((TextView) ViewFinder.findView(convertView, R.id.settle_product_name)).setText(order.getProduct().getTitle());
        ((TextView) ViewFinder.findView(convertView, R.id.settle_product_price)).setText("￥" + order.getPrice());
        ((TextView) ViewFinder.findView(convertView, R.id.settle_product_num)).setText("x" + order.getCount());
        final EditText messageText = (EditText) ViewFinder.findView(convertView, R.id.book_message);
        final View returnView = ViewFinder.findView(convertView, R.id.return_image);
        // A line counts as returned when it points to any orderReturn object, whatever that object
        // holds.
        boolean hasReturn = order.getParseObject("orderReturn") != null;
        returnView.setVisibility(hasReturn ? View.VISIBLE : View.GONE);
        // The message box is made non-focusable and disabled so the row shows the note without
        // allowing edits.
        messageText.setFocusable(false);
        messageText.setEnabled(false);
        String message = order.getString("message");
        // An empty or missing message shows "无", so the field never looks blank.
        messageText.setText(TextUtils.isEmpty(message) ? "无" : message);
        View returnImage = ViewFinder.findView(convertView, R.id.return_big_image);
        // The large return image stays hidden in every row.
        returnImage.setVisibility(View.GONE);
        return convertView;
    }
}
