/*
 * Background search task for SearchResultFragment. It pages through on-sale products whose title
 * or country contains the keyword, sorts them by the fragment's sortType and marks each with its
 * goods count in the fragment's store. The refresh spinner turns on before the query and turns off
 * after the results are merged into the fragment's list in onPostExecute.
 */
package com.dorsatra.manager.fragment;

import android.os.AsyncTask;

import com.dorsatra.manager.model.Product;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

class SearchProductsTask extends AsyncTask<Object, Integer, Object> {
    final SearchResultFragment fragment;

    SearchProductsTask(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.listView.setRefreshing(true);
    }

    @Override
    protected Object doInBackground(Object... params) {
        ParseQuery<Product> productNameQuery = ParseQuery.getQuery("OPProduct");
        productNameQuery.whereContains("title", fragment.keyword);
        productNameQuery.whereEqualTo("onSale", true);

        ParseQuery<Product> productCountryQuery = ParseQuery.getQuery("OPProduct");
        productCountryQuery.whereContains("country", fragment.keyword);
        productNameQuery.whereEqualTo("onSale", true);

        List<ParseQuery<Product>> queries = new ArrayList<>();
        queries.add(productNameQuery);
        queries.add(productCountryQuery);

        // The two sub-queries are combined with OR, and the on-sale condition is also applied to
        // the combined query.
        ParseQuery<Product> mainQuery = ParseQuery.or(queries);
        mainQuery.whereEqualTo("onSale", true);
        mainQuery.setLimit(fragment.pageSize);
        // Example: page 2 with pageSize 10 skips 20 rows and returns at most rows 21 to 30.
        mainQuery.setSkip(fragment.page * fragment.pageSize);
        // Any sortType other than 0, 1 or 2 leaves the results without an explicit order.
        if (fragment.sortType == 0) {
            mainQuery.addDescendingOrder("createdAt");
        } else if (fragment.sortType == 1) {
            mainQuery.addDescendingOrder("saleCount");
        } else if (fragment.sortType == 2) {
            mainQuery.addDescendingOrder("cost");
        }

        try {
            List<Product> products = mainQuery.find();
            if (products != null) {
                for (Product product : products) {
                    ParseQuery<Product> productQuery = ParseQuery.getQuery("OPStoreGoods");
                    productQuery.whereEqualTo("store", ParseObject.createWithoutData("OPStore", fragment.storeId));
                    productQuery.whereEqualTo("product", product);
                    // One count query runs per result, scoped to fragment.storeId; a count above
                    // zero marks the product enabled.
                    int count = productQuery.count();
                    product.setEnabled(count > 0);
                    product.setQuantity(count);
                }
                return products;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns null on a ParseException or a null list, and the page then stays unchanged.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result != null) {
            // On page 0 this is a new search, so the old results are cleared; later pages are
            // appended. The list changes here, on the main thread.
            if (fragment.page == 0) {
                fragment.results.clear();
            }
            fragment.results.addAll((List<Product>) result);
            // The page advances only after a successful fetch, so a failed page is requested again
            // next time.
            fragment.page++;
        }
        fragment.loading = false;
        fragment.listView.notifyDataChanged(fragment.adapter);
        fragment.listView.setRefreshing(false);
    }
}
