/*
 * Switches GoodsManagerActivity between search and normal mode. Opening search hides the list and
 * turns the right icon into a search button backed by SearchIconClickListener. Closing search
 * shows the list again and restores the add-category icon with CateIconClickListener. Neither
 * method uses the search text passed in.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.OnCheckListener;

class SearchModeListener implements OnCheckListener {

    final GoodsManagerActivity activity;

    SearchModeListener(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchOpened(String searchTxt) {
        activity.swipeListView.setVisibility(View.GONE);
        activity.rightIv.setImageResource(R.drawable.icon_search);
        activity.rightIv.setOnClickListener(new SearchIconClickListener(this));
    }

    @Override
    public void onSearchClosed(String searchTxt) {
        activity.swipeListView.setVisibility(View.VISIBLE);
        activity.rightIv.setImageResource(R.drawable.add_cate);
        activity.rightIv.setOnClickListener(new CateIconClickListener(this));
    }
}
