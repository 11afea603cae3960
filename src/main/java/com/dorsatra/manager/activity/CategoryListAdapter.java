/*
 * Binds each ProductCategory to an item_single_cate row for GoodsManagerActivity. The name goes in
 * the title, and the value held in sortIndex goes in the count field; LoadCategoriesTask fills
 * that value with the category's goods count. Each binding gives the row a fresh listener that
 * opens the category's detail screen.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.ProductCategory;
import com.dorsatra.manager.util.ViewFinder;

class CategoryListAdapter extends BaseListAdapter<ProductCategory> {

    final GoodsManagerActivity activity;

    public CategoryListAdapter(GoodsManagerActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, and a view is inflated only when the list offers none, so every
            // setter below must overwrite what an earlier position left.
            convertView = inflater.inflate(R.layout.item_single_cate, null);
        }
        ((TextView) ViewFinder.findView(convertView, R.id.cate_title)).setText(data.get(position).getString("name"));
        ((TextView) ViewFinder.findView(convertView, R.id.cate_count)).setText("" + data.get(position).getSortIndex());
        convertView.setOnClickListener(new GoodsManagerCategoryClickListener(this, position));
        return convertView;
    }
}
