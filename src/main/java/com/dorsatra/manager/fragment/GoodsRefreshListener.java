/*
 * Pull-to-refresh for goods: rewinds to page 0 so the next load replaces the rows, then tells the
 * optional listener that the data was updated.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.refresh.OnRefreshListener;

class GoodsRefreshListener implements OnRefreshListener {

    final GoodsFragment fragment;

    GoodsRefreshListener(final GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.loadGoods();
        if (fragment.callback != null) fragment.callback.onUpdated();
    }

}
