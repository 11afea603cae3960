/*
 * Runs a suggestion search for the current search text. It stores the text as the keyword, clears
 * the old results, and queries on-sale OPProduct rows whose title or country contains it. The
 * results go to SearchResultCallback.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

class SearchQueryRunnable implements Runnable {
    final SearchTextWatcher watcher;

    SearchQueryRunnable(final SearchTextWatcher searchTextWatcher) {
        watcher = searchTextWatcher;
    }

    @Override
    public void run() {
        String inputContent = watcher.activity.editText.getText().toString().trim();
        // Input equal to the current keyword is skipped. For example, after a suggestion tap sets
        // both to the same title, no repeat query runs.
        if (inputContent.length() == 0 || (watcher.activity.keyword != null && watcher.activity.keyword.equals(inputContent))) {
            return;
        }
        watcher.activity.keyword = inputContent;
        if (!TextUtils.isEmpty(inputContent)) {
            watcher.activity.searchResults.clear();
            ParseQuery<ParseObject> productTitleQuery = new ParseQuery<ParseObject>("OPProduct");
            productTitleQuery.whereContains("title", inputContent);

            ParseQuery<ParseObject> productCountryQuery = new ParseQuery<ParseObject>("OPProduct");
            productCountryQuery.whereContains("country", inputContent);

            List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
            queries.add(productTitleQuery);
            queries.add(productCountryQuery);

            // ParseQuery.or matches either condition, and onSale is added to the combined query so
            // it applies to both.
            ParseQuery<ParseObject> mainQuery = ParseQuery.or(queries);
            mainQuery.whereEqualTo("onSale", true);

            mainQuery.findInBackground(new SearchResultCallback(this));
        }
    }
}
