/*
 * Refresh on the tracking list starts a new query; any exception thrown while starting it is
 * printed rather than passed on.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class LogisticsRefreshListener implements OnRefreshListener {
    final LogisticsTrackActivity activity;

     LogisticsRefreshListener(LogisticsTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        try {
            activity.queryTrack();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
