/*
 * Receives one page of goods and merges it into the goods list. The fragment's page counter
 * decides between replacing the rows (page 0) and appending them.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.model.StoreGoods;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

class GoodsLoadCallback implements FindCallback<StoreGoods> {

    final GoodsFragment fragment;

    GoodsLoadCallback(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<StoreGoods> result, ParseException error) {
        onLoaded(result, error);
    }

    public void onLoaded(List<StoreGoods> list, ParseException e) {
        // Reset before the error check, so a failed load still unblocks the next one; a failure
        // leaves the list and page as they were.
        fragment.loading = false;
        fragment.swipeListView.setRefreshing(false);
        if (e == null) {
            if (fragment.page == 0) {
                fragment.adapter.clear();
            }
            fragment.adapter.addAll(list);
            fragment.swipeListView.notifyDataChanged(fragment.adapter);
            if (list.size() < fragment.pageSize) fragment.swipeListView.setNoMoreData();
            else fragment.swipeListView.setHasMoreData();
            fragment.page++;
        }
    }

}
