/*
 * Click handler that opens SearchStoreActivity for GoodsManagerActivity's storeId, with request
 * code 300 so the result returns to that activity.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

class SearchStoreClickListener implements View.OnClickListener {

    final GoodsManagerActivity activity;

    SearchStoreClickListener(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplication(), SearchStoreActivity.class);
        intent.putExtra("storeId", activity.storeId);
        activity.startActivityForResult(intent, 300);
    }
}
