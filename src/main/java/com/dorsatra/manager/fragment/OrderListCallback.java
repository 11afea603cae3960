/*
 * Receives one page of orders and merges it into the order list. Page 0 replaces the rows, later
 * pages append, and the page counter advances only on success.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.model.Order;
import com.dorsatra.manager.util.ErrorHandler;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

class OrderListCallback implements FindCallback<Order> {

    final OrderListFragment fragment;

    OrderListCallback(final OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<Order> result, ParseException error) {
        onLoaded(result, error);
    }

    public void onLoaded(List<Order> list, ParseException e) {
        // Cleared before the error check, so a failed query does not block the next refresh or
        // load-more; the spinner stops either way.
        fragment.loading = false;
        fragment.listView.setRefreshing(false);
        if (e == null) {
            if (fragment.page == 0) {
                fragment.adapter.clear();
            }
            fragment.adapter.addAll(list);
            fragment.listView.notifyDataChanged(fragment.adapter);
            // A page shorter than pageSize is the last one.
            if (list.size() < fragment.pageSize) fragment.listView.setNoMoreData();
            fragment.page++;
        } else {
            // On failure the list and page stay unchanged, so a retry asks for the same page
            // again.
            ErrorHandler.handleError(e);
        }
    }

}
