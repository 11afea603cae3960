package com.dorsatra.manager.widget.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshListView下拉刷新监听器
 */
public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    /**
     * 下拉刷新
     */
    @Override
    void onRefresh();
}
