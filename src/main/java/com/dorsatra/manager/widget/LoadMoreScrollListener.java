/*
 * Asks the owning list to load more once scrolling settles, or a check is pending, while the last
 * item is visible.
 */
package com.dorsatra.manager.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LoadMoreRecyclerView view;

    LoadMoreScrollListener(LoadMoreRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // pendingCheck is cleared first, so a forced check runs only once. With 20 items,
        // onLoadMore fires only when position 19 is the last visible one, and it fires again on
        // each later idle there.
        if ((view.pendingCheck || newState == RecyclerView.SCROLL_STATE_IDLE)) {
            view.pendingCheck = false;
            // The cast assumes a LinearLayoutManager is set.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {

                if (view.loadMoreListener != null) {
                    view.loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
