/*
 * Loads one page of the store's product categories off the main thread, then updates
 * GoodsManagerActivity's list. doInBackground queries OPProductCategory for the storeId extra,
 * paged by pageSize and pageIndex. For each category it runs a blocking count of OPStoreGoods in
 * that category and store, and stores the count with setSortIndex. onPostExecute clears the
 * adapter on page 0, appends the page, sets the list's more-data state and advances pageIndex.
 */
package com.dorsatra.manager.activity;

import android.os.AsyncTask;

import com.dorsatra.manager.model.ProductCategory;
import com.dorsatra.manager.model.Store;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

class LoadCategoriesTask extends AsyncTask {

    final GoodsManagerActivity activity;

    LoadCategoriesTask(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadCategories(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onCategoriesLoaded((List<ProductCategory>) result);
    }

    protected List<ProductCategory> loadCategories(Object[] params) {
        ParseQuery<ProductCategory> cateQuery = new ParseQuery<>("OPProductCategory");
        cateQuery.whereEqualTo("store", Store.withId(activity.getIntent().getStringExtra("storeId")));
        cateQuery.setLimit(activity.pageSize);
        // Skip is pageIndex times pageSize; with a pageSize of 20, page 2 skips 40 rows and reads
        // categories 41 to 60.
        cateQuery.setSkip(activity.pageIndex * activity.pageSize);

        try {
            List<ProductCategory> categories = cateQuery.find();
            if (categories == null) {
                return null;
            }
            for (ProductCategory category : categories) {
                ParseQuery<ParseObject> numberQuery = new ParseQuery<>("OPStoreGoods");
                numberQuery.whereEqualTo("category", category);
                numberQuery.whereEqualTo("store", ParseObject.createWithoutData("OPStore", activity.storeId));
                // count() blocks and adds one server request per category, which is acceptable
                // here because this method runs on the background thread.
                category.setSortIndex(numberQuery.count());
            }
            return categories;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onCategoriesLoaded(List<ProductCategory> categories) {
        super.onPostExecute(categories);
        activity.loading = false;
        activity.swipeListView.setRefreshing(false);
        // The adapter changes here, on the main thread, as the list reads it while laying out.
        int size = 0;
        if (categories != null) {
            if (activity.pageIndex == 0) {
                activity.adapter.clear();
            }
            activity.adapter.addAll(categories);
            size = categories.size();
        }
        activity.swipeListView.notifyDataChanged(activity.adapter);
        // A page shorter than pageSize marks the end of the data; a failed load counts as size 0
        // and ends it too.
        if (size < activity.pageSize) {
            activity.swipeListView.setNoMoreData();
        } else {
            activity.swipeListView.setHasMoreData();
        }
        activity.pageIndex++;
    }
}
