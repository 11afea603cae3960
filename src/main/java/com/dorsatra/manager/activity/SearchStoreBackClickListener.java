/*
 * Forwards a debounced back click to the search activity's shared click handler, which branches on
 * the view. The base class filters out rapid repeat clicks.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchStoreBackClickListener extends DebouncingOnClickListener {
	final SearchStoreActivity_ViewBinding binding;
	final SearchStoreActivity activity;

	SearchStoreBackClickListener(SearchStoreActivity_ViewBinding binding, SearchStoreActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
