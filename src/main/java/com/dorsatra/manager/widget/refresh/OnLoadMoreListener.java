package com.dorsatra.manager.widget.refresh;

/**
 * SwipeRefreshListView上拉加载更多监听器
 */
public interface OnLoadMoreListener {
    /**
     * 加载更多
     */
    void onLoadMore();
}
