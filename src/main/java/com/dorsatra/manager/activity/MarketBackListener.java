/*
 * Finishes the market activity when its back control is clicked, returning to the previous screen.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class MarketBackListener implements View.OnClickListener {
    final MarketActivity activity;

    MarketBackListener(final MarketActivity marketActivity) {
        activity = marketActivity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
