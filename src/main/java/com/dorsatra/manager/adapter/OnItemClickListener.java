/*
 * Receives a clicked row's parent, view, item and adapter position.
 */
package com.dorsatra.manager.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(final ViewGroup viewGroup, View view, T item, int position);
}
