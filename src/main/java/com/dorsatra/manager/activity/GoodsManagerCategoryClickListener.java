/*
 * Opens CateDetailActivity for one category row, passing the screen's storeId extra along with the
 * category's name and objectId.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

class GoodsManagerCategoryClickListener implements View.OnClickListener {

    final CategoryListAdapter adapter;
    final int position;

    GoodsManagerCategoryClickListener(CategoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.activity, CateDetailActivity.class);
        intent.putExtra("storeId", adapter.activity.getIntent().getStringExtra("storeId"));
        // The category is looked up by the position captured at bind time, and it is read from
        // adapter data when the click happens, not when the listener is made.
        intent.putExtra("cateName", adapter.data.get(position).getString("name"));
        intent.putExtra("cateId", adapter.data.get(position).getObjectId());
        adapter.activity.startActivity(intent);
    }
}
