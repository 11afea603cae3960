/*
 * Receives one page of deposit records and merges it into the fragment's list. It shares the
 * loading, page and pageSize state that the loader uses to build the next query.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class DepositLoadCallback implements FindCallback<ParseObject> {

    final DepositFragment fragment;

    DepositLoadCallback(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<ParseObject> result, ParseException error) {
        onLoaded(result, error);
    }

    public void onLoaded(List<ParseObject> list, ParseException e) {
        // Cleared on success and failure alike, so a later refresh or load-more can run again.
        fragment.loading = false;
        fragment.listView.setRefreshing(false);
        if (e == null) {
            // On page 0 the rows are replaced; on later pages they are appended.
            if (fragment.page == 0) {
                fragment.adapter.clear();
            }
            fragment.adapter.addAll(list);
            fragment.listView.notifyDataChanged(fragment.adapter);
            // With pageSize 10, a page of 7 records marks the end, while a full page of 10 leaves
            // load-more enabled.
            if (list.size() < fragment.pageSize) {
                fragment.listView.setNoMoreData();
            }
            fragment.page++;
        } else {
            ErrorHandler.handleError(e);
        }
    }

}
