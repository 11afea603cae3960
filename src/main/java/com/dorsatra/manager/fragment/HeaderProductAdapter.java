/*
 * Recycler adapter for ProductRankFragment with an optional header row in front of the products.
 * When a header view is set, position 0 gets view type -2 and every product position moves up by
 * one; without a header the list maps straight onto items. Product rows are filled in bindProduct,
 * which reads the product from the holder's own position and wires the detail and add click
 * listeners.
 */
package com.dorsatra.manager.fragment;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseRecyclerAdapter;
import com.dorsatra.manager.adapter.ViewHolder;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.util.ImageHelper;

import java.util.List;

class HeaderProductAdapter extends BaseRecyclerAdapter {

    private View headerView;
    final ProductRankFragment fragment;

    public HeaderProductAdapter(ProductRankFragment fragment, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // Example with 4 products: 4 rows without a header, 5 rows with one.
        return headerView == null ? items.size() : items.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    // view type -2 is the header row
    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // A header holder is built only when a header exists and the type is -2; every other type
        // goes to the base class.
        return headerView != null && viewType == -2 ? new ViewHolder(
                fragment.activity, headerView, parent, 0) : super.onCreateHolder(
                parent, viewType);
    }

    public int getPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // With a header, adapter position 3 maps to items index 2; without one the position is
        // used as is.
        return headerView != null ? position - 1 : position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindHolder((ViewHolder) holder, position);
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        // Non-header rows go to the base class with the index into items rather than the adapter
        // position.
        if (getItemViewType(position) != -2) {
            position = getPosition(holder);
            super.onBindHolder(holder, position);
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Asks the list to rebind position 0, where the header now sits.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return super.getItemViewType(position);
        }
        if (position == 0) {
            return -2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        bindProduct(holder, (Product) item);
    }

    public void bindProduct(ViewHolder holder, Product item) {

        TextView titleView = holder.findViewById(R.id.product_title);
        TextView costView = holder.findViewById(R.id.cost_price);
        TextView suggestPriceView = holder.findViewById(R.id.suggest_price);

        // The item argument is not used; the product is looked up again from the holder's adapter
        // position.
        Product product = (Product) items.get(getPosition(holder));

        titleView.setText(""+product.getTitle());

        ImageView imageView = holder.findViewById(R.id.product_img);
        TextView saleView = holder.findViewById(R.id.sale_count);
        saleView.setText(product.getQuantity()+"\u4eba\u5728\u552e");
        if (!TextUtils.isEmpty(product.getFirstImage())){
            ImageHelper.loadImage(imageView, product.getFirstImage());
        } else {
            // Uses a different fallback image from the footer adapter when there is no first
            // image.
            imageView.setImageResource(R.mipmap.jiazaishibai);
        }
        costView.setText("\u6210\u672c\u4ef7\u683c\uffe5" + product.getDouble("cost"));
        suggestPriceView.setText("\uffe5" + product.getDouble("suggestPrice"));

        holder.getItemView().setOnClickListener(new ProductDetailClickListener(this, product));

        ImageView addToMarketImg = holder.findViewById(R.id.add_to_market_img);
        // An enabled product gets a color filter on its add image, and AddGoodsClickListener then
        // only shows a toast.
        if (product.isEnabled()){
            addToMarketImg.setColorFilter(Color.parseColor("#666666"));
        } else {
            addToMarketImg.clearColorFilter();
        }
        addToMarketImg.setOnClickListener(new AddGoodsClickListener(this, product));
    }
}
