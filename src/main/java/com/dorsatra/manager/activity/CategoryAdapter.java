/*
 * Binds each category row to its name and attaches per-row click and long-click handlers. These
 * let the row select the category or delete it.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.util.ViewFinder;
import com.parse.ParseObject;

class CategoryAdapter extends BaseListAdapter<ParseObject> {
	final SelectCateActivity activity;

	public CategoryAdapter(SelectCateActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused. Only text, visibility and listeners are rebound.
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_category, null);
		}
		TextView label = ViewFinder.findView(view, R.id.category_name);
		label.setText(data.get(position).getString("name"));
		TextView tab = ViewFinder.findView(view, R.id.category_tab);
		// The tab view is always hidden in this list.
		tab.setVisibility(View.GONE);
		// New listeners are made on every bind. This keeps a recycled row tied to the position it
		// now shows, not the one it first showed.
		view.setOnLongClickListener(new CategoryLongClickListener(this, position));
		view.setOnClickListener(new CategorySelectClickListener(this, position));
		return view;
	}
}
