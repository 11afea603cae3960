/*
 * Binds each account string to a list row. The row for the activity's selected alipayAccount shows
 * a check icon, and in edit mode every other row shows a remove icon. Each bind attaches new
 * remove and select listeners for that row's account. Those listeners read and change the
 * activity's shared editing, alipayAccount and store fields.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.util.ViewFinder;

import java.util.List;

class AlipayAccountAdapter extends BaseListAdapter<String> {

	final AlipayAccountActivity activity;

	public AlipayAccountAdapter(AlipayAccountActivity activity, Context context, List<String> list) {
		super(context, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled and only a null convertView is inflated, so every visibility and
		// listener below must be set again on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getSelf()).inflate(R.layout.item_ali_account, null);
		}
		View removeIcon = ViewFinder.findView(convertView, R.id.item_ali_account_remove_icon);
		TextView accountView = ViewFinder.findView(convertView, R.id.item_ali_account_name);
		ImageView selectIcon = ViewFinder.findView(convertView, R.id.item_ali_account_select_icon);
		String account = data.get(position);
		selectIcon.setVisibility(account.equals(activity.alipayAccount) ? View.VISIBLE : View.GONE);
		if (activity.editing) {
			if (account.equals(activity.alipayAccount)) {
				// INVISIBLE keeps the icon's space, so the selected row lines up with the others
				// while offering no way to remove it.
				removeIcon.setVisibility(View.INVISIBLE);
			} else {
				removeIcon.setVisibility(View.VISIBLE);
			}
		} else {
			removeIcon.setVisibility(View.GONE);
		}
		accountView.setText(account);

		// Listeners are replaced on each bind because a recycled view would otherwise keep acting
		// on the previous row's account.
		removeIcon.setOnClickListener(new RemoveAccountClickListener(this, account));
		convertView.setOnClickListener(new SelectAccountClickListener(this, account));

		return convertView;
	}

}
