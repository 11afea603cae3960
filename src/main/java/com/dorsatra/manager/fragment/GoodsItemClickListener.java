/*
 * Handles taps on goods rows by writing back each row's checked state and redrawing the list, so
 * the selection used by batch actions is shown.
 */
package com.dorsatra.manager.fragment;

import android.view.View;
import android.widget.AdapterView;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsFragment fragment;

    GoodsItemClickListener(final GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.listView.setItemChecked(position, fragment.listView.isItemChecked(position));
        fragment.swipeListView.notifyDataChanged(fragment.adapter);
    }

}
