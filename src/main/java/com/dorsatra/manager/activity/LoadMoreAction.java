/*
 * Load-more listener for the list: reaching the end calls GoodsManagerActivity.loadGoods and
 * leaves pageIndex as it is, unlike a pull refresh.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class LoadMoreAction implements OnLoadMoreListener {

    final GoodsManagerActivity activity;

    LoadMoreAction(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadGoods();
    }
}
