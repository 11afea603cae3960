package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.StoreGoods;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

/**
 * Handles one page of all the store's goods, asked for when the keyword is empty, with the same
 * rules as the keyword search callback.
 */
class SearchStoreAllGoodsCallback implements FindCallback<StoreGoods> {
    final SearchStoreActivity activity;

    SearchStoreAllGoodsCallback(SearchStoreActivity searchStoreActivity) {
        activity = searchStoreActivity;
    }

    @Override
    public void done(List<StoreGoods> goods, ParseException throwable) {
        onSearchStorePageLoaded(goods, throwable);
    }

    public void onSearchStorePageLoaded(List<StoreGoods> list, ParseException e) {
        // Loading and refreshing are cleared before the error check, so a failed page still lets
        // the next load start.
        activity.loading = false;
        activity.swipeListView.setRefreshing(false);
        if (e == null) {
            // Clears only when page is 0, so it depends on who reset page.
            if (activity.page == 0)
                activity.adapter.clear();
            activity.adapter.addAll(list);
            activity.swipeListView.setAdapter(activity.adapter);
            // A page shorter than pageSize switches the footer to no-more.
            if (list.size() < activity.pageSize)
                activity.swipeListView.setNoMoreData();
            else
                activity.swipeListView.setHasMoreData();
            // The page advances only on success, so a failed page is asked for again with the same
            // index.
            activity.page++;
        }
    }
}
