/*
 * Refresh callback for a fragment: whenever the fragment reports an update, GoodsManagerActivity
 * reloads its on-shelf goods count.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.fragment.RefreshCallback;

class FragmentRefreshAction implements RefreshCallback {

    final GoodsManagerActivity activity;

    FragmentRefreshAction(GoodsManagerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onUpdated() {
        activity.loadOnShelfCount();
    }
}
