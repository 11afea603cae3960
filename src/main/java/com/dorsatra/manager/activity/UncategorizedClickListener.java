/*
 * Opens CateDetailActivity for goods without a category, passing the storeId extra and the fixed
 * label "待分类" as the name. cateId is passed as an empty string rather than an objectId.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

class UncategorizedClickListener implements View.OnClickListener {

    final GoodsManagerActivity activity;

    UncategorizedClickListener(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, CateDetailActivity.class);
        intent.putExtra("storeId", activity.getIntent().getStringExtra("storeId"));
        intent.putExtra("cateName", "待分类");
        intent.putExtra("cateId", "");
        activity.startActivity(intent);
    }
}
