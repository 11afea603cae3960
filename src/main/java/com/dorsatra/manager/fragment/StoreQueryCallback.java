package com.dorsatra.manager.fragment;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Applies one page of team rewards; on failure, page is not advanced. A page that a refresh
 * overtook (the fragment's page was set back while it loaded) is dropped for the first page.
 */
class StoreQueryCallback implements FindCallback<ParseObject> {
    final StoreTeamFragment fragment;
    final int page;

    StoreQueryCallback(StoreTeamFragment fragment) {
        this.fragment = fragment;
        this.page = fragment.page;
    }

    @Override
    public void done(List<ParseObject> result, ParseException error) {
        onResult(result, error);
    }

    public void onResult(List<ParseObject> list, ParseException e) {
        if (page != fragment.page) {
            fragment.loading = false;
            fragment.loadStores();
            return;
        }
        this.fragment.listView.setRefreshing(false);
        this.fragment.loading = false;
        if(e == null) {
            if(this.fragment.page == 0) {
                this.fragment.adapter.clear();
            }
            this.fragment.adapter.addAll(list);
            this.fragment.listView.notifyDataChanged(this.fragment.adapter);
            // A page shorter than pageSize is the last one.
            if(list.size() < this.fragment.pageSize) {
                this.fragment.listView.setNoMoreData();
            }
            ++this.fragment.page;
        } else {
            ErrorHandler.handleError(e);
        }
    }
}
