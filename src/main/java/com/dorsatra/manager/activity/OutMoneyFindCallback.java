/*
 * Applies a page of withdrawal records from a Parse find. On success it replaces or appends the
 * adapter's rows, marks no more data after a short page, and advances the page counter. On failure
 * it passes the error to ErrorHandler.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class OutMoneyFindCallback implements FindCallback<ParseObject> {
    final OutMoneyActivity activity;

    OutMoneyFindCallback(OutMoneyActivity outMoneyActivity) {
        activity = outMoneyActivity;
    }

    @Override
    public void done(List<ParseObject> records, ParseException throwable) {
        onOutMoneyLoaded(records, throwable);
    }

    public void onOutMoneyLoaded(List<ParseObject> list, ParseException e) {
        // The spinner stops on success and failure alike.
        activity.swipeListView.setRefreshing(false);
        if (e == null) {
            // Page 0 means a refresh, so the earlier rows are dropped first.
            if (activity.page == 0)
                activity.adapter.clear();
            activity.adapter.addAll(list);
            activity.swipeListView.notifyDataChanged(activity.adapter);
            // A full page never switches the footer back to load-more.
            if (list.size() < activity.pageSize)
                activity.swipeListView.setNoMoreData();
            // Only a successful load advances the counter, so load-more after an error asks for
            // the same page again.
            activity.page++;
        } else {
            ErrorHandler.handleError(e);
        }
    }
}
