/*
 * Opens MarketSearchActivity from the market screen when clicked. It passes the market's storeId
 * as the "storeId" extra for the search screen to read.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

class MarketSearchIconListener implements View.OnClickListener {
    final MarketActivity activity;

    MarketSearchIconListener(final MarketActivity marketActivity) {
        activity = marketActivity;
    }

    @Override
    public void onClick(final View view) {
        Intent search = new Intent(activity.getSelf(), MarketSearchActivity.class);
        search.putExtra("storeId", activity.storeId);
        activity.startActivity(search);
    }
}
