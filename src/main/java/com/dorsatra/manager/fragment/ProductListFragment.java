/*
 * Fragment that shows a store's product list in a RecyclerView backed by
 * HeaderFooterProductAdapter. The view and adapter are set up in onCreateView. The data load waits
 * until the fragment has been made visible and its activity has been created. LoadProductsTask
 * then fills the list and clears the shared loading flag.
 */
package com.dorsatra.manager.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    HeaderFooterProductAdapter adapter;
    /**
     * Passed to the adapter as its data; LoadProductsTask clears it before adding fresh results.
     */
    List<Product> products;

    private boolean pendingLoad;
    private View footerView;
    private LinearLayoutManager layoutManager;
    private View rootView;

    /**
     * Read by LoadProductsTask, so setStoreId must run before a load starts.
     */
    String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_product_list, null);
        }
        recyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.product_list);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // A new list and a new adapter are made on every onCreateView.
        products = new ArrayList<>();
        adapter = new HeaderFooterProductAdapter(this, activity, R.layout.item_shop_product, products);
        View headerView = LayoutInflater.from(activity).inflate(R.layout.goods_bottom_search, null);
        // The header and footer are set before setAdapter, since the adapter always counts both
        // rows.
        adapter.setHeaderView(headerView);
        footerView = LayoutInflater.from(activity).inflate(R.layout.item_hint, recyclerView, false);
        adapter.setFooterView(footerView);

        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only records that a load is wanted. The load itself starts in onActivityCreated(), once the fragment
            // state allows it.
            pendingLoad = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A load needs both getUserVisibleHint() and a visibility signal received earlier.
        if (getUserVisibleHint() && pendingLoad) {
            loadProducts();
        }
    }

    public void refresh() {
        loadProducts();
    }

    /**
     * Set by loadProducts and cleared by LoadProductsTask in onPostExecute.
     */
    boolean loading;

    private void loadProducts() {
        // A call made while a task is running is dropped, not queued.
        if (!loading) {
            loading = true;
            new LoadProductsTask(this).execute();
        }
    }
}
