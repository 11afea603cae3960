/*
 * Handles a tap on a search suggestion. It copies the title into the search field and keyword and
 * records it in the local search history. It then reloads the history list and runs the search.
 */
package com.dorsatra.manager.activity;

import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;

import com.dorsatra.manager.model.Label;

import org.litepal.crud.DataSupport;

import java.util.List;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final MarketSearchActivity activity;

    SearchItemClickListener(final MarketSearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        String title = activity.searchResults.get(position).getString("title");
        activity.editText.setText(title);
        activity.keyword = title;
        // History rows are looked up by text, while the update matches code, which is the title's
        // hashCode as a string. An existing row only gets its time set to now; otherwise a new
        // Label is saved.
        List<Label> labels = DataSupport.where("text = ?", title).find(Label.class);
        if (labels.size() > 0) {
            ContentValues values = new ContentValues();
            values.put("time", System.currentTimeMillis());
            DataSupport.updateAll(Label.class, values, "code = ?", String.valueOf(title.hashCode()));
        } else {
            new Label(title.hashCode(), title).save();
        }
        activity.hotSearchFragment.loadHistory("1");
        activity.saveKeywordAndSearch(title);
    }
}
