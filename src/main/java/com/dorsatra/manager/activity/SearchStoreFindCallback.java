/*
 * Applies one page of store goods search results. It ends the loading state and spinner, replaces
 * or appends the adapter's rows, sets the adapter on the list again, sets the footer from the page
 * size, and advances the page. An error leaves the rows and page unchanged.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.StoreGoods;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

class SearchStoreFindCallback implements FindCallback<StoreGoods> {
    final SearchStoreActivity activity;

    SearchStoreFindCallback(SearchStoreActivity searchStoreActivity) {
        activity = searchStoreActivity;
    }

    @Override
    public void done(List<StoreGoods> goods, ParseException throwable) {
        onSearchStoreLoaded(goods, throwable);
    }

    public void onSearchStoreLoaded(List<StoreGoods> list, ParseException e) {
        activity.loading = false;
        activity.swipeListView.setRefreshing(false);
        if (e == null) {
            if (activity.page == 0)
                activity.adapter.clear();
            activity.adapter.addAll(list);
            activity.swipeListView.setAdapter(activity.adapter);
            // With a page size of 20, a page of 20 results keeps load-more on, while 19 results
            // turn it off.
            if (list.size() < activity.pageSize)
                activity.swipeListView.setNoMoreData();
            else
                activity.swipeListView.setHasMoreData();
            activity.page++;
        }
    }
}
