package com.dorsatra.manager.fragment;

import android.os.AsyncTask;

import com.dorsatra.manager.model.Product;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * Fetches one page of products off the main thread and, for each, counts that store's goods rows
 * for it. A page that a sort change overtook (another sort, or the page set back) is dropped for
 * the chosen sort's first page.
 */
class SortLoadTask extends AsyncTask<Object, Integer, Object> {
    final String sort;
    final ProductRankFragment fragment;
    final int page;

    SortLoadTask(ProductRankFragment fragment, String sort) {
        super();
        this.fragment = fragment;
        this.sort = sort;
        this.page = fragment.page;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ParseQuery<Product> productQuery = new ParseQuery<>("OPProduct");
        productQuery.whereEqualTo("type", fragment.store);
        productQuery.whereEqualTo("onSale", true);
        if (sort.equals("sale")) {
            productQuery.addDescendingOrder("saleCount");
        } else if (sort.equals("pop")) {
            productQuery.addDescendingOrder("popularity");
        } else if (sort.equals("price")) {
            productQuery.addDescendingOrder("cost");
        }
        // With pageSize 10, page 3 skips 30 rows.
        productQuery.setSkip(fragment.page * fragment.pageSize);
        productQuery.setLimit(fragment.pageSize);
        try {
            List<Product> products = productQuery.find();
            if (products != null) {
                for (Product product : products) {
                    ParseQuery<ParseObject> query = ParseQuery.getQuery("OPStoreGoods");
                    query.whereEqualTo("store", ParseObject.createWithoutData("OPStore", fragment.storeId));
                    query.whereEqualTo("product", product);
                    // One extra count query runs per product, so a page costs up to 11 network
                    // calls.
                    int count = query.count();
                    product.setEnabled(count > 0);
                    product.setQuantity(count);
                }
                return products;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (!sort.equals(fragment.sort) || page != fragment.page) {
            fragment.loading = false;
            ProductRankFragment.startLoad(fragment, fragment.sort);
            return;
        }
        if (result != null) {
            // Page 0 replaces the list; later pages append to it, on the main thread as the list needs.
            if (fragment.page == 0) {
                fragment.products.clear();
            }
            fragment.products.addAll((List<Product>) result);
            // The page advances only on success, so a failed load retries the same page.
            fragment.page++;
        }
        fragment.adapter.notifyDataSetChanged();
        // Cleared even after a failure, so later loads can still start.
        fragment.loading = false;
    }
}
