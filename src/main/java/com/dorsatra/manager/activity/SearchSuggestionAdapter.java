/*
 * List adapter for the search field's suggestion dropdown. Each row shows a ParseObject's title in
 * grey using the platform's one-line list item layout. Filtering goes to a SearchSuggestionFilter
 * that is created once.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.util.ViewFinder;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

class SearchSuggestionAdapter extends BaseListAdapter implements Filterable {
    /**
     * Snapshot of the full suggestion list. SearchSuggestionFilter fills it on first use, and it
     * is null until then.
     */
    ArrayList<ParseObject> allItems;
    final MarketSearchActivity activity;
    private SearchSuggestionFilter filter;

    public SearchSuggestionAdapter(final MarketSearchActivity marketSearchActivity, final Context context, final List list) {
        super(context, list);
        activity = marketSearchActivity;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused, and a new one is inflated only when none is offered.
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_1, null);
        }
        TextView textView = (TextView) ViewFinder.findView(view, android.R.id.text1);
        // Each item is cast to ParseObject, matching the searchResults list the adapter is built
        // from.
        textView.setText(((ParseObject) data.get(position)).getString("title"));
        textView.setTextColor(context.getResources().getColor(R.color.grey));
        return view;
    }

    @Override
    public Filter getFilter() {
        // The filter is created lazily and cached, so every call shares one filter and one
        // snapshot.
        if (filter == null) {
            filter = new SearchSuggestionFilter(this);
        }
        return filter;
    }
}
