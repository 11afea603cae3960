/*
 * Load-more hook for the goods list: fetches the next page, whose index the load callback advances
 * after each success.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.refresh.OnLoadMoreListener;

class GoodsLoadMoreListener implements OnLoadMoreListener {

    final GoodsFragment fragment;

    GoodsLoadMoreListener(final GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadGoods();
    }

}
