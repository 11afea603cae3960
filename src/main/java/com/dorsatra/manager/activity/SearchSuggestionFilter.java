/*
 * Prefix filter for the suggestion dropdown. On first use, performFiltering copies the adapter's
 * data into allItems. After that, empty input returns every item, and other input returns the
 * items whose title starts with the lowercased input. As with any Android Filter, performFiltering
 * runs off the main thread.
 */
package com.dorsatra.manager.activity;

import android.widget.Filter;

import com.parse.ParseObject;

import java.util.ArrayList;

class SearchSuggestionFilter extends Filter {
    final SearchSuggestionAdapter adapter;

    SearchSuggestionFilter(final SearchSuggestionAdapter searchSuggestionAdapter) {
        adapter = searchSuggestionAdapter;
    }

    @Override
    protected FilterResults performFiltering(final CharSequence filtered) {
        FilterResults result = new FilterResults();
        // The snapshot is taken only once, so later changes to the adapter's data are not seen by
        // this filter.
        if (adapter.allItems == null) {
            adapter.allItems = new ArrayList<ParseObject>(adapter.data);
        }
        if (filtered == null || filtered.length() == 0) {
            result.values = adapter.allItems;
            result.count = adapter.allItems.size();
        } else {
            // Only the input is lowercased and titles are compared as stored. For example, "Ap"
            // becomes "ap", which matches "apple" but not "Apple".
            String filterString = filtered.toString().toLowerCase();
            ArrayList<ParseObject> originalValues = adapter.allItems;
            int count = originalValues.size();
            ArrayList<ParseObject> values = new ArrayList<ParseObject>(count);
            ParseObject parseObject;

            for (int i = 0; i < count; i++) {
                parseObject = originalValues.get(i);

                // Null objects and objects with no title never match.
                if (parseObject != null && parseObject.getString("title") != null && parseObject.getString("title").startsWith(filterString)) {
                    values.add(parseObject);
                }
            }
            result.values = values;
            result.count = values.size();
        }
        return result;
    }

    @Override
    protected void publishResults(final CharSequence c, final FilterResults results) {
    }
}
