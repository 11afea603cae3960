/*
 * Takes one page of team-member stores from a Parse query and adds it to the team screen's paged
 * list. It shares paging state with TeamActivity: a pageIndex of 0 clears the adapter first, and
 * each successful page advances pageIndex. The loading flag and the refresh spinner are reset on
 * success and on failure.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class TeamMembersFindCallback implements com.parse.FindCallback<Store> {
    final TeamActivity activity;

    TeamMembersFindCallback(TeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Store> stores, ParseException e) {
        handleResult((List) stores, e);
    }

    public void handleResult(List<ParseObject> users, ParseException e) {
        this.activity.loading = false;
        this.activity.swipeListView.setRefreshing(false);
        if (e == null) {
            if (this.activity.pageIndex == 0) {
                this.activity.memberAdapter.clear();
            }
            this.activity.memberAdapter.addAll(users);
            this.activity.swipeListView.setAdapter(this.activity.memberAdapter);
            this.activity.pageIndex++;
            // A short page marks the end. With a pageSize of 20, a page of 7 rows calls
            // setNoMoreData, and a full page of 20 leaves loading open.
            if (users.size() < this.activity.pageSize) {
                this.activity.swipeListView.setNoMoreData();
                return;
            }
            return;
        }
        ErrorHandler.handleError(e);
    }
}
