/*
 * Search-suggestion screen with two tag areas: hot keywords fetched from a Parse class in the
 * background, and search history read from the local LitePal store. Both are started when the view
 * is created. HotSearchCallback fills the hot area later, and loadHistory redraws the history area
 * on demand, for example after ClearHistoryClickListener wipes the store.
 */
package com.dorsatra.manager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Label;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.widget.FlowLayout;
import com.dorsatra.manager.widget.StrokeColorText;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class HotSearchFragment extends BaseFragment {

    /**
     * Package-private so HotSearchCallback can rebuild it.
     */
    FlowLayout hotLayout;
    private FlowLayout historyLayout;
    private View clearButton;

    /**
     * Appended to by HotSearchCallback on each successful result.
     */
    List<ParseObject> hotKeywords = new ArrayList<>();
    private List<Label> historyItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_hot_search, null);

        hotLayout = (FlowLayout) rootView.findViewById(R.id.hot_keywords);
        historyLayout = (FlowLayout) rootView.findViewById(R.id.search_history_items);
        clearButton = rootView.findViewById(R.id.search_history_clear);
        clearButton.setOnClickListener(new ClearHistoryClickListener(this));

        loadHotSearch();
        // History loads synchronously from the local database, so it is drawn before the hot
        // keywords arrive.
        loadHistory("1");
        return rootView;
    }

    private void loadHotSearch() {
        // Asks for at most 15 entries of type "shopping", newest first.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PYHotSearch");
        query.setLimit(15);
        query.whereEqualTo("type", "shopping");
        query.addDescendingOrder("createdAt");
        query.findInBackground(new HotSearchCallback(this));
    }

    /**
     * searchType is matched against the flag column of the stored labels.
     */
    public void loadHistory(String searchType) {
        // newest 10 stored entries of this type
        historyItems = org.litepal.crud.DataSupport.where("flag = ?", searchType).order("time desc").limit(10).find(Label.class);
        // Old tags are removed first, so repeated calls replace the area instead of stacking tags.
        historyLayout.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // When no rows match, the history area stays empty.
        for (Label word : historyItems) {
            LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.word_tag_item, null);
            layout.findViewById(R.id.action).setVisibility(View.GONE);
            StrokeColorText text = (StrokeColorText) layout.findViewById(R.id.title);
            text.setText(word.getText());
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DisplayUtil.getInstance().dipToPixels(activity, 8.0F);
            text.setOnClickListener(new HistoryItemClickListener(this, word));
            historyLayout.addView(layout, layoutParams);
        }
    }
}
