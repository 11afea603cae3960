/*
 * Ends a load-more gesture at once on the tracking list; no further records are fetched.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class LogisticsLoadListener implements OnLoadMoreListener {
    final LogisticsTrackActivity activity;

     LogisticsLoadListener(LogisticsTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.trackListView.finishLoadMore();
    }
}
