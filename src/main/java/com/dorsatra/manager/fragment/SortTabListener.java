/*
 * Handles a click on one of the rank header's three sort tabs: it gives the clicked tab one text
 * colour and the other two another, then switches the fragment to that tab's sort.
 */
package com.dorsatra.manager.fragment;

import android.graphics.Color;
import android.view.View;

class SortTabListener implements View.OnClickListener {
    final int index;
    final ProductRankFragment fragment;

    SortTabListener(ProductRankFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < 3; i++) {
            fragment.tabs[i].setTextColor(i == index ? Color.parseColor("#ff9600") : Color.parseColor("#666666"));
        }
        // Indexes follow the header's tab order, 0 sale, 1 pop and 2 price; any other index only
        // recolours the tabs.
        switch (index) {
            case 0:
                ProductRankFragment.switchSort(fragment, "sale");
                break;
            case 1:
                ProductRankFragment.switchSort(fragment, "pop");
                break;
            case 2:
                ProductRankFragment.switchSort(fragment, "price");
                break;
        }
    }
}
