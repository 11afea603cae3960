package com.dorsatra.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that calls its OnLoadMoreListener when scrolling settles with the last item
 * showing (see LoadMoreScrollListener). It needs a LinearLayoutManager.
 */
public class LoadMoreRecyclerView extends RecyclerView {
    /**
     * Package-private, so LoadMoreScrollListener in this package can read it.
     */
    OnLoadMoreListener loadMoreListener;
    boolean pendingCheck;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new LoadMoreScrollListener(this));
    }

    public void setListener(OnLoadMoreListener listener) {
        // Replaces any earlier listener, since only one is kept.
        loadMoreListener = listener;
    }
}
