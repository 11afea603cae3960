/*
 * Shows one store's orders, or its order returns, in a paged pull-to-refresh list, newest first.
 * The store id comes from the host activity's intent and the filter from setStatus: -2 switches to
 * returns, 4 takes statuses 4 and 3, other non-negative values take that one status, and values
 * below -1 take every status. A load starts in onActivityCreated when the fragment was made
 * visible and still is, or when its tag is "return", and later through reload or the list's
 * refresh and load-more listeners. The loading flag drops a request while a query is out.
 */
package com.dorsatra.manager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseQuery;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.swipe_list_view)
    SwipeRefreshListView swipeListView;
    int page = 0;
    /**
     * Ten rows per page, so page 2 skips 20 rows.
     */
    int pageSize = 10;
    boolean loading;
    OrderAdapter adapter;

    /**
     * Set when the fragment becomes visible, and read once in onActivityCreated to decide on the
     * first load.
     */
    private boolean pendingRefresh;
    private View rootView;
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and kept, so a later onCreateView returns the same view,
        // bound again below.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order, null);
        }

        ButterKnife.bind(this, rootView);
        titleBar.setVisibility(View.GONE);
        final View emptyView = View.inflate(activity, R.layout.view_error, null);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.empty_img);
        iv.setImageResource(R.drawable.bk_order_empty);
        iv.setAdjustViewBounds(true);
        swipeListView.setEmptyView(emptyView);
        // A new, empty adapter is made on every onCreateView, so earlier rows are not kept even
        // when the root view is reused.
        swipeListView.setAdapter(adapter = new OrderAdapter(this, activity, new ArrayList<>()));
        adapter.notifyDataSetChanged();
        swipeListView.setOnRefreshListener(new OrderRefreshListener(this));
        swipeListView.setOnLoadMoreListener(new OrderLoadMoreListener(this));
        return rootView;
    }

    public void reload() {
        page = 0;
        loadOrders();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pendingRefresh = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && pendingRefresh) {
            loadOrders();
        }
        // getTag() is compared with "return", and a match always triggers a load, even if one was
        // already requested above.
        if (getTag() != null && getTag().equals("return")) {
            loadOrders();
        }
    }

    private void loadReturns() {
        if (!loading) {
            loading = true;
            // The host activity's intent must carry the store id as the storeId extra.
            String storeId = activity.getIntent().getStringExtra("storeId");
            // Paged as the orders are, newest first; there is no status filter here.
            ParseQuery query = new ParseQuery<>("OPOrderReturn");
            query.include("order");
            query.include("order.store");
            query.include("order.expressCompany");
            query.include("order.orderProducts");
            query.include("order.orderProducts.product");
            ParseQuery innerQuery = new ParseQuery<>("OPOrder");
            innerQuery.whereEqualTo("store", Store.withId(storeId));
            // Keeps only returns whose order matches the inner query, that is, orders of this
            // store.
            query.whereMatchesQuery("order", innerQuery);
            query.addDescendingOrder("createdAt");
            query.setLimit(pageSize);
            query.setSkip(page * pageSize);
            query.findInBackground(new ReturnQueryCallback(this));
        }
    }

    /**
     * synchronized so two threads cannot both pass the loading check and send two queries.
     */
    final synchronized void loadOrders() {
        if (status == -2) {
            loadReturns();
        } else {
            if (!loading) {
                loading = true;
                ParseQuery query = new ParseQuery<>("OPOrder");
                query.include("orderProducts");
                query.include("expressCompany");
                query.include("groupProduct");
                query.include("groupOrder");
                query.include("orderProducts.comment");
                query.include("orderProducts.product");
                query.include("store");
                query.addDescendingOrder("createdAt");
                if (status == 4) {
                    // This list named status hides the field inside this block only.
                    ArrayList<Integer> status = new ArrayList<>();
                    status.add(4);
                    status.add(3);
                    query.whereContainedIn("status", status);
                } else if (status > -1) {
                    query.whereEqualTo("status", status);
                }
                query.whereEqualTo("store", Store.withId(activity.getIntent().getStringExtra("storeId")));
                // An empty list always loads from the first page, whatever page holds.
                if (adapter.getCount() == 0) {
                    page = 0;
                }
                query.setLimit(pageSize);
                query.setSkip(page * pageSize);
                // The refresh indicator is turned on for order loads only; loadReturns does not
                // turn it on.
                swipeListView.setRefreshing(true);
                query.findInBackground(new OrderQueryCallback(this));
            }
        }
    }
}
