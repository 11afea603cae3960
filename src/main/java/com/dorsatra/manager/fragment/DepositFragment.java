/*
 * Shows one store's OPDeposit records in a pull-to-refresh list, ten per page. The first load and
 * the list's load-more and refresh listeners all go through loadDeposits, which hands results to
 * DepositLoadCallback; page and loading are package-private so those helpers can read and change
 * them.
 */
package com.dorsatra.manager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;

public class DepositFragment extends BaseFragment {
    /**
     * Zero-based index of the next page to request; the query skips page * pageSize rows.
     */
    int page = 0;
    /**
     * Guards against overlapping queries: while it is true, loadDeposits returns at once.
     */
    boolean loading;
    SwipeRefreshListView listView;
    PriceRecordAdapter adapter;

    final int pageSize = 10;

    /**
     * Must be set through setStoreId before onActivityCreated, since the first query filters on
     * it.
     */
    private String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public DepositFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ordermeal_exchange, null);
        listView = (SwipeRefreshListView) view.findViewById(R.id.exchange_list);
        view.findViewById(R.id.empty_text).setVisibility(View.GONE);

        adapter = new PriceRecordAdapter(this, activity, new ArrayList<ParseObject>());
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new DepositLoadMoreListener(this));
        listView.setOnRefreshListener(new DepositRefreshListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDeposits();
    }

    final void loadDeposits() {
        // A second request made while one is running is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;

        ParseQuery query = new ParseQuery("OPDeposit");
        query.whereEqualTo("store", Store.withId(storeId));
        query.setLimit(pageSize);
        // For example, page 3 with pageSize 10 skips 30 rows and asks for rows 30 to 39.
        query.setSkip(page * pageSize);
        query.findInBackground(new DepositLoadCallback(this));

    }



}
