package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies a list click to the check state again and rebinds the adapter so the rows redraw.
 */
class AddCateGoodsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AddCateGoodsActivity activity;

    AddCateGoodsItemClickListener(AddCateGoodsActivity addcategoodsactivity) {
        activity = addcategoodsactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Writes back the state the list already reports after the click, rather than toggling it.
        activity.listView.setItemChecked(i, activity.listView.isItemChecked(i));
        activity.swipeListView.setAdapter(activity.adapter);
    }
}
