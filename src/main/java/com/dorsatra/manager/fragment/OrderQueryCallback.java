/*
 * Receives a page of results for OrderFragment and updates the shared list, page counter and
 * loading flag.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Does the same work as ReturnQueryCallback: page 0 clears the list, a short page ends load-more,
 * and page advances only on success.
 */
class OrderQueryCallback implements FindCallback<ParseObject> {
    final OrderFragment fragment;

    OrderQueryCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<ParseObject> result, ParseException error) {
        onResult(result, error);
    }

    public void onResult(List<ParseObject> list, ParseException e) {
        // The spinner and loading flag are reset before the error check, so a failed query still
        // allows the next request.
        this.fragment.swipeListView.setRefreshing(false);
        this.fragment.loading = false;
        if (e == null) {
            if (this.fragment.page == 0) {
                this.fragment.adapter.clear();
                this.fragment.adapter.getData().clear();
            }

            // With pageSize 10, a page of 4 rows marks the list as ended; a full page of 10 keeps
            // load-more on.
            if (list.size() < this.fragment.pageSize) {
                this.fragment.swipeListView.setNoMoreData();
            }

            this.fragment.adapter.addAll(list);
            this.fragment.swipeListView.notifyDataChanged(this.fragment.adapter);
            ++this.fragment.page;
        } else {
            ErrorHandler.handleError(e);
        }

    }

}
