/*
 * Copies a row checkbox's state into the list view's checked set at that row's position, where the
 * fragment's batch actions read the selection.
 */
package com.dorsatra.manager.fragment;

import android.widget.CompoundButton;

class GoodsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final int position;
    final GoodsAdapter adapter;

    GoodsCheckListener(GoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.fragment.listView.setItemChecked(position, isChecked);
    }
}
