/*
 * Draws each row of the home product list: the title, the first image or a default picture, the
 * cost and suggested price, and a state icon that is grayed out when the product is enabled. Each
 * row's icon gets its own EditProductClickListener for that position and product.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;

import java.util.List;

class ProductListAdapter extends BaseListAdapter<Product> {
    final HomeActivity activity;

    public ProductListAdapter(HomeActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list supplies one. Every field below is set on each
        // call, so nothing from the row's previous product remains visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.getSelf()).inflate(
                    R.layout.item_store_product, parent, false);
        }
        TextView productName = ViewFinder.findView(convertView, R.id.productNameText);
        TextView costPrice = ViewFinder.findView(convertView, R.id.costText);
        TextView sellPrice = ViewFinder.findView(convertView, R.id.priceText);
        ImageView stateImage = ViewFinder.findView(convertView, R.id.stateImage);
        // data is the backing list held by BaseListAdapter.
        Product productItem = data.get(position);
        productName.setText("" + productItem.getTitle());
        ImageView productImage = ViewFinder.findView(convertView, R.id.productImage);
        // The else branch is needed because a reused row would otherwise keep the previous
        // product's picture.
        if (!TextUtils.isEmpty(productItem.getFirstImage()))
            ImageHelper.loadImage(productImage, productItem.getFirstImage());
        else
            productImage.setImageResource(R.mipmap.ic_img_product_default);

        costPrice.setText("\u6210\u672c\u4ef7\u683c\uffe5" + productItem.getDouble("cost"));
        sellPrice.setText("\uffe5" + productItem.getDouble("suggestPrice"));
        // The filter is cleared for products that are not enabled, because a recycled icon may
        // still carry the gray filter.
        if (productItem.isEnabled()) {
            stateImage.setColorFilter(Color.parseColor("#666666"));
        } else {
            stateImage.clearColorFilter();
        }

        // A new listener is created on every bind, so the tap always refers to the product now
        // shown in this row.
        stateImage.setOnClickListener(new EditProductClickListener(this, position, productItem));
        return convertView;
    }

}
