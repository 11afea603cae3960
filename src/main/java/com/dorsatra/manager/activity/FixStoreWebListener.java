/*
 * Opens the store's own page in WebActivity. The "title" extra carries a fixed heading, and the
 * "url" extra is AppUrls.homeUrl followed directly by the current activity's "storeId" extra, with
 * no separator added.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

import com.dorsatra.manager.app.AppUrls;

class FixStoreWebListener implements View.OnClickListener {
    final FixStoreActivity activity;

    FixStoreWebListener(FixStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplication(), WebActivity.class);
        intent.putExtra("title", "我的店铺");
        // A null base URL gives the text "null" in front of the id.
        intent.putExtra("url",
                AppUrls.homeUrl + this.activity.getIntent().getStringExtra("storeId"));
        this.activity.startActivity(intent);
    }
}
