/*
 * Loads the rank fragment's next page in its current sort when the list wants more; dropped while
 * a load runs.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.widget.OnLoadMoreListener;

class RankLoadMoreListener implements OnLoadMoreListener {
    final ProductRankFragment fragment;

    RankLoadMoreListener(ProductRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        ProductRankFragment.startLoad(fragment, fragment.sort);
    }
}
