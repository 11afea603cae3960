/*
 * On pull to refresh, restarts the current keyword's search at page 0, which makes the results
 * callback clear the adapter before adding rows.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class SearchStoreRefreshListener implements OnRefreshListener {
    final SearchStoreActivity activity;

    SearchStoreRefreshListener(SearchStoreActivity searchStoreActivity) {
        activity = searchStoreActivity;
    }

    @Override
    public void onRefresh() {
        activity.page = 0;
        activity.search(activity.keyword);
    }
}
