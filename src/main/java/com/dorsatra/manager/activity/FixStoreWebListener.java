package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

import com.dorsatra.manager.app.AppUrls;

/**
 * Opens the store's home page in a web view; the URL is the home base URL with the store id
 * appended.
 */
class FixStoreWebListener implements View.OnClickListener {
    final FixStoreActivity activity;

    FixStoreWebListener(FixStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplication(), WebActivity.class);
        intent.putExtra("title", "我的店铺");
        // String.valueOf keeps a null base URL from throwing, though it then produces the text
        // "null" in front of the id.
        intent.putExtra("url",
                (new StringBuilder(String.valueOf(AppUrls.homeUrl))).append(
                        this.activity.getIntent().getStringExtra("storeId")).toString());
        this.activity.startActivity(intent);
    }
}
