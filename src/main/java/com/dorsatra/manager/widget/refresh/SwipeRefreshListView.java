package com.dorsatra.manager.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorsatra.manager.R;

/**
 * A ListView under pull-to-refresh, with a footer row at its end. When the footer shows while more
 * rows are expected, onLoadMore is called once; the next setRefreshing(false), finishLoadMore,
 * setNoMoreData or setHasMoreData ends that load.
 */
public class SwipeRefreshListView extends SwipeRefreshLayout {
    private ListView listView;
    private ProgressBar footerProgress;
    private TextView footerText;
    private ListAdapter adapter;
    private OnLoadMoreListener loadMoreListener;
    private boolean hasMore = true;
    private boolean loadingMore;

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View footer = LayoutInflater.from(context).inflate(R.layout.lp_load_more_footer, listView, false);
        footerProgress = (ProgressBar) footer.findViewById(R.id.load_more_progress);
        footerText = (TextView) footer.findViewById(R.id.load_more_text);
        // Not selectable, so the footer ignores taps. It is the list's last row, which
        // checkLoadMore relies on.
        listView.addFooterView(footer, null, false);
        // checkLoadMore is reached only through this listener. Replacing the list's scroll
        // listener through getListView() stops load-more.
        listView.setOnScrollListener(new SwipeRefreshListScrollListener(this));
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        // Kept so notifyDataChanged can tell whether this same adapter is already bound.
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEmptyView(View emptyView) {
        listView.setEmptyView(emptyView);
    }

    /** A refresh starts the list over, with load-more on again (SwipeRefreshStartListener). */
    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshStartListener(this, listener));
    }

    /**
     * Ending a refresh also ends a load-more in progress, since both are answered by the same
     * page callbacks.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (!refreshing) {
            finishLoadMore();
        }
    }

    /**
     * Only clears the flag. The footer keeps the text and progress it had.
     */
    public void finishLoadMore() {
        loadingMore = false;
    }

    /**
     * The last page has come: the footer says so and load-more stops firing.
     */
    public void setNoMoreData() {
        hasMore = false;
        loadingMore = false;
        footerProgress.setVisibility(GONE);
        footerText.setText("没有更多了");
    }

    public void setHasMoreData() {
        hasMore = true;
        loadingMore = false;
        footerProgress.setVisibility(VISIBLE);
        footerText.setText("正在加载...");
    }

    /**
     * Shows the adapter's new rows: binds it when the list holds another adapter, else tells the
     * list that its rows changed.
     */
    public void notifyDataChanged(BaseAdapter adapter) {
        // Compared by identity, not equals. A new adapter object is bound even if it holds the
        // same rows.
        if (this.adapter != adapter) {
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called whenever the list scrolls or lays out. The footer is the last row, so it shows when
     * the last visible position is the last one. A list holding only its header and footer rows
     * has nothing to continue from.
     */
    void checkLoadMore(int lastVisible, int totalCount) {
        // For example, no header, 1 footer and totalCount 1 gives 0 own rows. An empty list shows
        // its footer but loads nothing.
        int ownRows = totalCount - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        // A refresh that is showing, a load not yet ended, the last page having come, or no
        // listener each keep onLoadMore from firing.
        if (lastVisible == totalCount - 1 && ownRows > 0 && hasMore && !loadingMore && !isRefreshing()
                && loadMoreListener != null) {
            // Set before the call, so a listener that ends the load at once, by calling
            // finishLoadMore, is not undone afterwards.
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }
}
