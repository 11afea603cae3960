/*
 * Recycler adapter for ProductListFragment that always wraps the product rows with a header at
 * position 0 and a footer after the last product. Positions are shifted by one, and view types -2
 * and -3 select the supplied header and footer views. Only the rows in between are bound to
 * Product data. Each product row shows its title, sale count, image and prices, opens the detail
 * screen on tap and routes its add image to FooterAddGoodsClickListener.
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

class HeaderFooterProductAdapter extends BaseRecyclerAdapter {
    private View headerView;
    private View footerView;
    final ProductListFragment fragment;

    // view type -2 is the header row, -3 the footer row
    @Override
    public int getItemViewType(int position) {
        // Example with 3 products: the count is 5, position 0 is the header, position 4 (3 + 1) is
        // the footer and positions 1 to 3 are products.
        if (position == 0) {
            return -2;
        }

        if (position == items.size() + 1) {
            return -3;
        }

        return super.getItemViewType(position);
    }

    public HeaderFooterProductAdapter(ProductListFragment fragment, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // The two extra rows are counted even before setHeaderView or setFooterView is called, so
        // both views must be set before the adapter is attached.
        return items.size() + 2;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == -2) {
            return new ViewHolder(fragment.activity, headerView, parent, 0);
        }
        if (viewType == -3) {
            return new ViewHolder(fragment.activity, footerView, parent, items.size() + 1);
        }

        return super.onCreateHolder(parent, viewType);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public int getPosition(RecyclerView.ViewHolder holder) {
        // Turns an adapter position into an index in items by removing the header slot, so
        // position 1 maps to index 0.
        return holder.getAdapterPosition() - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindHolder((ViewHolder) holder, position);
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        // Header and footer rows show their own views and take no product data.
        if (getItemViewType(position) == -2) {
            return;
        }
        if (getItemViewType(position) == -3) {
            return;
        }

        TextView titleView = holder.findViewById(R.id.product_title);
        TextView costView = holder.findViewById(R.id.cost_price);
        TextView saleView = holder.findViewById(R.id.sale_count);
        TextView suggestPriceView = holder.findViewById(R.id.suggest_price);

        // The index comes from the holder's adapter position, not from the position argument.
        Product product = (Product) items.get(getPosition(holder));

        saleView.setText(product.getQuantity()+"\u4eba\u5728\u552e");
        titleView.setText(""+product.getTitle());

        ImageView imageView = holder.findViewById(R.id.product_img);

        // Falls back to a bundled image when the product has no first image.
        if (!TextUtils.isEmpty(product.getFirstImage())){
            ImageHelper.loadImage(imageView, product.getFirstImage());
        } else {
            imageView.setImageResource(R.mipmap.mrtp);
        }
        costView.setText("\u6210\u672c\u4ef7\u683c\uffe5" + product.getDouble("cost"));
        suggestPriceView.setText("\uffe5" + product.getDouble("suggestPrice"));

        holder.getItemView().setOnClickListener(new FooterProductDetailClickListener(this, product));

        ImageView addToMarketImg = holder.findViewById(R.id.add_to_market_img);
        // Enabled products get a color filter on the add image. The listener is still attached and
        // answers with a toast.
        if (product.isEnabled()){
            addToMarketImg.setColorFilter(Color.parseColor("#666666"));
        } else {
            addToMarketImg.clearColorFilter();
        }
        addToMarketImg.setOnClickListener(new FooterAddGoodsClickListener(this, product));
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        bindProduct(holder, (Product) item);
    }

    public void bindProduct(ViewHolder holder, Product item) {

    }
}
