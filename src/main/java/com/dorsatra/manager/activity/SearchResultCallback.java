/*
 * Receives the suggestion query result. It appends the rows to the activity's searchResults, sets
 * a new SearchSuggestionAdapter on the search field and opens the dropdown. On failure it only
 * prints the stack trace.
 */
package com.dorsatra.manager.activity;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class SearchResultCallback implements FindCallback<ParseObject> {
    final SearchQueryRunnable runnable;

    SearchResultCallback(final SearchQueryRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void done(final List<ParseObject> objects, final ParseException throwable) {
        showResults(objects, throwable);
    }

    public void showResults(final List<ParseObject> results, final ParseException e) {
        if (e == null) {
            // Appends to the list that SearchQueryRunnable cleared before starting this query.
            runnable.watcher.activity.searchResults.addAll(results);
            runnable.watcher.activity.editText.setAdapter(new SearchSuggestionAdapter(runnable.watcher.activity, runnable.watcher.activity.getSelf(), runnable.watcher.activity.searchResults));
            runnable.watcher.activity.editText.showDropDown();
        } else {
            e.printStackTrace();
        }
    }
}
