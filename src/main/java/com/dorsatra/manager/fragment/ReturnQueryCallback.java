/*
 * Receives a page of results for OrderFragment and applies it in the same way as
 * OrderQueryCallback, sharing the fragment's adapter, page and loading flag.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class ReturnQueryCallback implements FindCallback<ParseObject> {
    final OrderFragment fragment;

    ReturnQueryCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<ParseObject> result, ParseException error) {
        onResult(result, error);
    }

    public void onResult(List<ParseObject> list, ParseException e) {
        // The loading flag and spinner are reset before the error check, so a failed query does
        // not block later loads.
        this.fragment.loading = false;
        this.fragment.swipeListView.setRefreshing(false);
        this.fragment.loading = false;
        if (null == e) {
            if (this.fragment.page == 0) {
                this.fragment.adapter.clear();
                this.fragment.adapter.getData().clear();
            }

            // With pageSize 10, a page of 7 rows marks the end, and page still advances to the
            // next number.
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
