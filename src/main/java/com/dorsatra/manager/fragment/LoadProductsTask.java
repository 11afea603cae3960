/*
 * Background task that loads the five newest on-sale products for ProductListFragment and marks
 * each one with how many goods records the fragment's store holds for it. The queries run off the
 * main thread. The fragment's list and adapter are updated in onPostExecute, which also releases
 * the loading flag so another load can start.
 */
package com.dorsatra.manager.fragment;

import android.os.AsyncTask;
import android.view.LayoutInflater;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Product;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

class LoadProductsTask extends AsyncTask<Object, Integer, Object> {
    final ProductListFragment fragment;

    LoadProductsTask(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ParseQuery<Product> query = ParseQuery.getQuery("OPProduct");

        query.setLimit(5);
        query.whereEqualTo("onSale", true);
        query.addDescendingOrder("createdAt");
        try {
            List<Product> products = query.find();
            if (products != null) {
                for (Product product : products) {
                    ParseQuery<Product> productQuery = ParseQuery.getQuery("OPStoreGoods");
                    // One count query runs per product, scoped by fragment.storeId, so up to five
                    // extra blocking calls follow the main query.
                    productQuery.whereEqualTo("store", ParseObject.createWithoutData("OPStore", fragment.storeId));
                    productQuery.whereEqualTo("product", product);
                    int count = productQuery.count();
                    // Example: a count of 0 leaves the product not enabled with quantity 0; a
                    // count of 3 marks it enabled with quantity 3.
                    product.setEnabled(count > 0);
                    product.setQuantity(count);
                }
                return products;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A ParseException or a null list both end here, and onPostExecute then leaves the shown
        // list as it is.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result != null) {
            // The list is cleared before adding, so a refresh replaces the old results instead
            // of appending to them. The list changes here, on the main thread.
            fragment.products.clear();
            fragment.adapter.addItems((List<Product>) result);
            fragment.adapter.setFooterView(LayoutInflater.from(fragment.activity).inflate(R.layout.goods_bottom_search, null));
        }
        // Reset on success and on failure alike, so refresh can start a new task.
        fragment.loading = false;
        fragment.adapter.notifyDataSetChanged();
    }
}
