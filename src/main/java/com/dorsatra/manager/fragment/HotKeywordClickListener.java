/*
 * Click handler for a hot-search tag. It reads the "keywords" field of the bound Parse object and
 * hands it to searchByKeyword and then saveKeywordAndSearch on the hosting MarketSearchActivity,
 * reached through the callback's fragment.
 */
package com.dorsatra.manager.fragment;

import android.view.View;

import com.dorsatra.manager.activity.MarketSearchActivity;
import com.parse.ParseObject;

class HotKeywordClickListener implements View.OnClickListener {
    final HotSearchCallback callback;
    final ParseObject keyword;

    HotKeywordClickListener(HotSearchCallback callback, ParseObject keyword) {
        this.callback = callback;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        ((MarketSearchActivity) callback.fragment.activity).searchByKeyword(keyword.getString("keywords"));
        ((MarketSearchActivity) callback.fragment.activity).saveKeywordAndSearch(keyword.getString("keywords"));
    }
}
