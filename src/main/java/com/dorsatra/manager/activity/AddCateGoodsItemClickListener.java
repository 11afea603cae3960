/*
 * Handles a tap on a row of the add-category goods list by re-applying that row's current checked
 * state on the activity's list view and then giving the activity's adapter to the swipe list
 * again.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.AdapterView;

class AddCateGoodsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AddCateGoodsActivity activity;

    AddCateGoodsItemClickListener(AddCateGoodsActivity addCateGoodsActivity) {
        activity = addCateGoodsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.listView.setItemChecked(position, activity.listView.isItemChecked(position));
        activity.swipeListView.setAdapter(activity.adapter);
    }
}
