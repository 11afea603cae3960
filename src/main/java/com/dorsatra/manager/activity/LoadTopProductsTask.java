/*
 * Loads up to three on-sale OPProduct rows for the home screen, ordered by saleCount and then by
 * newest. Each product is marked enabled when the current store already has an OPStoreGoods row
 * linking to it. The queries run in doInBackground, and onPostExecute puts the results into
 * activity.items and the adapter and sets the row tap handler.
 */
package com.dorsatra.manager.activity;

import android.os.AsyncTask;

import com.dorsatra.manager.model.Product;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

class LoadTopProductsTask extends AsyncTask<Object, Integer, Object> {
    final HomeActivity activity;

    LoadTopProductsTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ParseQuery<Product> dataQuery = new ParseQuery<>("OPProduct");
        dataQuery.include("type");
        dataQuery.whereEqualTo("onSale", true);
        dataQuery.setLimit(3);
        dataQuery.addDescendingOrder("saleCount");
        dataQuery.addDescendingOrder("createdAt");
        try {
            // These calls run off the main thread. items and the adapter change in onPostExecute,
            // on the main thread, where the rows' taps read them.
            List<Product> products = dataQuery.find();
            if (products != null) {
                for (Product product : products) {
                    ParseQuery<ParseObject> query = new ParseQuery<>("OPStoreGoods");
                    query.whereEqualTo("store", ParseObject.createWithoutData("OPStore", activity.store.getObjectId()));
                    query.whereEqualTo("product", product);
                    // This runs one count query per product, so at most three extra round trips.
                    product.setEnabled(query.count() > 0);
                }
                return products;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Null is returned on a ParseException or a null result, and onPostExecute then keeps the
        // previous items.
        return null;
    }


    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        //数据加载之后的操作
        if (o != null) {
            activity.items = (List<Product>) o;
            activity.adapter.clear();
            activity.adapter.addAll(activity.items);
        }
        // This runs even when o is null, so the list redraws with the rows it already has.
        activity.adapter.notifyDataSetChanged();
        // A new row listener is set after each load. It reads activity.items by position, so items
        // and the adapter's rows must stay in the same order.
        activity.linearListView.setOnItemClickListener(new ProductItemClickListener(this));
    }

}
