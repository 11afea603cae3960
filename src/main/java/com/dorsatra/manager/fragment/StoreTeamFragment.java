/*
 * Lists the team rewards earned by stores whose parentStore is the given store, ten per page, in a
 * pull-to-refresh list. loadStores builds the query, StoreQueryCallback applies each page and
 * advances page, and the load-more and refresh listeners call back into loadStores.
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

public class StoreTeamFragment extends BaseFragment {

	/**
	 * Zero-based index of the next page; StoreQueryCallback records it when it is created for a
	 * query.
	 */
	int page;
	StoreAdapter adapter;
	SwipeRefreshListView listView;
	final int pageSize = 10;
	/**
	 * While it is true, loadStores returns without querying.
	 */
	boolean loading;
    private String storeId;
    /**
     * Kept across onCreateView calls, so the same view tree is returned when the fragment's view
     * is rebuilt.
     */
    private View rootView;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ordermeal_exchange, null);
        }
		// These lines run even when rootView is reused, so the adapter is rebuilt empty each time
		// and the new load starts again from the first page.
		rootView.findViewById(R.id.empty_text).setVisibility(View.GONE);
		listView = (SwipeRefreshListView) rootView.findViewById(R.id.exchange_list);
		adapter = new StoreAdapter(this, activity, new ArrayList<ParseObject>());
		page = 0;
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new StoreLoadMoreListener(this));
		listView.setOnRefreshListener(new StoreRefreshListener(this));
		return rootView;
	}

	final void loadStores() {
		if (loading) {
			return;
		}
		loading = true;
		ParseQuery teamQuery = new ParseQuery("OPStore");
             // The inner query selects the child stores; the outer one keeps only rewards whose
             // store matches one of them.
             teamQuery.whereEqualTo("parentStore", Store.withId(storeId));
		ParseQuery query = new ParseQuery("OPTeamReward");
		query.whereMatchesQuery("store", teamQuery);
		query.setLimit(pageSize);
		// Page 2 skips 20 rewards and fetches the next 10.
		query.setSkip(page * pageSize);
		query.include("store");
		query.findInBackground(new StoreQueryCallback(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// First load; setStoreId must have been called by now, since the query filters on storeId.
		loadStores();
	}
}
