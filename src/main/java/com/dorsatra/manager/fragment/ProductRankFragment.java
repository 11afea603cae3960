/*
 * Ranks a store's on-sale products by sales, popularity or cost in a load-more list under a header
 * of three sort tabs. Loads run in SortLoadTask, which reads this fragment's sort, page, store,
 * storeId and pageSize and writes back products, page and loading, so those fields are state
 * shared with the task. setStore must be called before any load. A sort change clears the list,
 * resets the page and asks for the new sort; if a load is already running, its result is dropped
 * when it arrives and the current sort is loaded then.
 */
package com.dorsatra.manager.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.widget.LoadMoreRecyclerView;
import com.parse.ParseObject;

import java.util.ArrayList;

public class ProductRankFragment extends BaseFragment {
    /**
     * One of "sale", "pop" or "price"; SortLoadTask compares it with its own sort to spot a result
     * that is out of date.
     */
    String sort = "sale";
    /**
     * Next page to fetch; SortLoadTask increments it after each page it adds.
     */
    int page = 0;
    ParseObject store;
    String storeId;
    TextView[] tabs;
    HeaderProductAdapter adapter;
    final int pageSize = 10;
    /**
     * Shared with the adapter; SortLoadTask clears it for page 0 and appends later pages.
     */
    ArrayList<Product> products;
    private LinearLayoutManager layoutManager;
    private View rootView;
    private boolean pendingLoad;
    boolean loading;
    private LoadMoreRecyclerView recyclerView;

    // lets the listeners start a load through the private method
    static void startLoad(ProductRankFragment fragment, String sort) {
        fragment.loadProducts(sort);
    }

    // lets the tab listener switch the sort through the private method
    static void switchSort(ProductRankFragment fragment, String sort) {
        fragment.changeSort(sort);
    }

    /**
     * The store object filters products by type and the id counts that store's goods, so both must
     * be set before loading.
     */
    public void setStore(ParseObject store, String storeId) {
        this.store = store;
        this.storeId = storeId;
    }

    public void reload() {
        page = 0;
        loadProducts(sort);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept; the adapter and header are built anew on each
        // call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_product_rank, null);
        }
        recyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(activity));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setAdapter(adapter = new HeaderProductAdapter(this, activity, R.layout.list_item_rank_product, products = new ArrayList<>()));
        adapter.notifyDataSetChanged();
        recyclerView.setListener(new RankLoadMoreListener(this));

        View header = LayoutInflater.from(activity).inflate(R.layout.fragment_product_rank_head, null);
        this.adapter.setHeaderView(header);
        // Tab order in the header gives the indexes that SortTabListener maps to sorts.
        tabs = new TextView[] { (TextView) header.findViewById(R.id.tab_sale),
            (TextView) header.findViewById(R.id.tab_popular), (TextView) header.findViewById(R.id.tab_price) };
        for (int i = 0; i < 3; i++) {
            tabs[i].setOnClickListener(new SortTabListener(this, i));
        }

        return rootView;
    }

    private void changeSort(String sort) {
        // Clearing and redrawing first empties the list at once, before the new sort's page
        // arrives.
        products.clear();
        adapter.notifyDataSetChanged();
        // Resetting the page also makes a still-running task's result stale, so on arrival it
        // loads the new sort instead.
        page = 0;
        this.sort = sort;
        loadProducts(sort);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Drops the request if a load is already running; SortLoadTask clears the flag, and loads the
     * current sort itself when the running load was for another.
     */
    private void loadProducts(String sort) {
        if (!loading) {
            loading = true;
            new SortLoadTask(this, sort).execute();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pendingLoad = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first visible load always uses the sales sort and resets sort to match it.
        if (getUserVisibleHint() && pendingLoad) {
            sort = "sale";
            loadProducts("sale");
        }
    }
}
