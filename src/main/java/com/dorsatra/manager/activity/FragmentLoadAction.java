/*
 * Refresh callback for a fragment: whenever the fragment reports an update, GoodsManagerActivity
 * reloads its off-shelf goods count.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.fragment.RefreshCallback;

class FragmentLoadAction implements RefreshCallback {

    final GoodsManagerActivity activity;

    FragmentLoadAction(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdated() {
        activity.loadOffShelfCount();
    }
}
