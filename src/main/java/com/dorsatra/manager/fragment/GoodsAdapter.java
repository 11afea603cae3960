/*
 * Builds each goods row with its image, title, margin and sale price, a checkbox shown only in the
 * fragment's selecting mode, and an action icon that opens the row's popup. Checkbox state is read
 * from and written back to the fragment's ListView, so the selection lives in the list and
 * survives view recycling.
 */
package com.dorsatra.manager.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.model.StoreGoods;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;

class GoodsAdapter extends BaseListAdapter<StoreGoods> {
    final GoodsFragment fragment;

    public GoodsAdapter(GoodsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled views are reused, and every field below is set again, so no row keeps an
        // earlier row's content.
        if (view == null) {
            view = LayoutInflater.from(fragment.activity).inflate(R.layout.list_item_goods, parent, false);
        }

        StoreGoods storeGoods = data.get(position);
        Product product = storeGoods.getProduct();
        //改变选择按钮的可见状态
        CheckBox check = ViewFinder.findView(view, R.id.item_select);
        if (fragment.mode == 0) {
            check.setVisibility(View.GONE);
        } else {
            check.setVisibility(View.VISIBLE);
            // The listener is removed before setChecked so that a recycled box's old listener,
            // bound to another position, is not fired and does not write this row's state into
            // that other position.
            check.setOnCheckedChangeListener(null);
            if (fragment.listView.isItemChecked(position)) {
                check.setChecked(true);
            } else {
                check.setChecked(false);
            }
            check.setOnCheckedChangeListener(new GoodsCheckListener(this, position));
        }

        ImageView image = ViewFinder.findView(view, R.id.image);
        ImageHelper.loadImage(image, product.getFirstImage());
        TextView title = ViewFinder.findView(view, R.id.title);
        title.setText(product.getTitle());
        TextView margin = ViewFinder.findView(view, R.id.margin);
        // Margin is the goods' sale price minus the product's cost: a sale price of 30 and a cost
        // of 18 show 12.
        margin.setText("利润: ￥" + (storeGoods.getSalePrice() - product.getCost()));
        TextView price = ViewFinder.findView(view, R.id.price);
        price.setText("￥" + storeGoods.getSalePrice());
        ImageView action = ViewFinder.findView(view, R.id.action);
        // A new listener is made on each bind, so it always refers to the goods now shown in this
        // row.
        action.setOnClickListener(new ActionClickListener(this, storeGoods, action));
        return view;
    }
}
