/*
 * Per-row click listener set by BaseRecyclerAdapter that forwards the row's item and position to
 * the adapter's listener, if one is set.
 */
package com.dorsatra.manager.adapter;

import android.view.View;
import android.view.ViewGroup;

class ItemClickWrapper implements View.OnClickListener {

    final BaseRecyclerAdapter adapter;
    final ViewHolder          holder;
    final ViewGroup           viewGroup;

    ItemClickWrapper(BaseRecyclerAdapter adapter, ViewHolder holder, ViewGroup viewGroup) {
        this.adapter = adapter;
        this.holder = holder;
        this.viewGroup = viewGroup;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            // The position is read at click time, so it follows rows that have moved since
            // binding.
            int position = adapter.getItemPosition(holder);
            adapter.onItemClickListener.onItemClick(viewGroup, v, adapter.items.get(position), position);
        }
    }

}
