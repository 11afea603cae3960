/*
 * Shows a store's orders in a pull-to-refresh list, loading them page by page from the OPOrder
 * class. loadOrders builds the query from page and pageSize, and the callback appends the results
 * and advances page. The refresh listener resets page to 0 so the next load replaces the list. The
 * loading flag keeps at most one query in flight.
 */
package com.dorsatra.manager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Order;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderListFragment extends BaseFragment {

    public OrderListFragment() {
        // Fixed at 10 rows per query; the callback compares each result size against it to detect
        // the last page.
        this.pageSize = 10;
    }

    SwipeRefreshListView listView;
    OrderListAdapter adapter;
    boolean loading;
    int page = 0;
    final int pageSize;
    private String storeId;

    /**
     * Must be called before onCreate, because the first query filters by this id.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_list, null);
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        listView = (SwipeRefreshListView) view.findViewById(R.id.swiperefreshlistview);
        listView.setAdapter(adapter = new OrderListAdapter(this, activity, new ArrayList<Order>()));
        listView.setOnLoadMoreListener(new OrderListLoadMoreListener(this));
        listView.setOnRefreshListener(new OrderListRefreshListener(this));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadOrders();
    }

    final void loadOrders() {
        if (!loading) {
            loading = true;
            ParseQuery<Order> query = new ParseQuery<Order>("OPOrder");
            // Including orderProducts.product lets the adapter read each order's first product
            // image without another fetch.
            query.include("orderProducts.product");
            query.include("orderProducts");
            query.whereEqualTo("store", Store.withId(storeId));
            // Only orders with these status codes are listed.
            query.whereContainedIn("status", Arrays.asList(1, 2, 3, 4, 6));
            query.setLimit(pageSize);
            // Page 2 with pageSize 10 skips the first 20 orders.
            query.setSkip(page * pageSize);
            query.findInBackground(new OrderListCallback(this));
        }
    }

}
