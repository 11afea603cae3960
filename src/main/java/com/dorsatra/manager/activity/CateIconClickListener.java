/*
 * Click handler put on the right-hand icon when search closes. It opens SelectCateActivity for the
 * storeId extra with type 2, using request code 300 so the result comes back to
 * GoodsManagerActivity.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

class CateIconClickListener implements View.OnClickListener {

    final SearchModeListener parent;

    CateIconClickListener(SearchModeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity.getApplication(), SelectCateActivity.class);
        intent.putExtra("storeId", parent.activity.getIntent().getStringExtra("storeId"));
        intent.putExtra("type", 2);
        parent.activity.startActivityForResult(intent, 300);
    }
}
