/*
 * Pull-to-refresh listener that resets pageIndex to 0 before loadGoods, so loading starts again
 * from the first page instead of continuing after the last one.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class PullRefreshAction implements OnRefreshListener {

    final GoodsManagerActivity activity;

    PullRefreshAction(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 0;
        activity.loadGoods();
    }

}
