/*
 * Click handler for one stored search-history tag. It passes the tag's text to the hosting
 * MarketSearchActivity's searchByKeyword and then to saveKeywordAndSearch, so the fragment must be
 * hosted by that activity or the cast fails.
 */
package com.dorsatra.manager.fragment;

import android.view.View;

import com.dorsatra.manager.activity.MarketSearchActivity;
import com.dorsatra.manager.model.Label;

class HistoryItemClickListener implements View.OnClickListener {
    final HotSearchFragment fragment;
    final Label historyItem;

    HistoryItemClickListener(HotSearchFragment fragment, Label historyItem) {
        this.fragment = fragment;
        this.historyItem = historyItem;
    }

    @Override
    public void onClick(View view) {
        ((MarketSearchActivity) fragment.activity).searchByKeyword(historyItem.getText());
        ((MarketSearchActivity) fragment.activity).saveKeywordAndSearch(historyItem.getText());
    }
}
