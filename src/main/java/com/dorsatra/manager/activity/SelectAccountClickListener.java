/*
 * Outside edit mode, a click marks the account as selected at once and redraws the list. It then
 * saves the account as the store's alipayAccount. In edit mode the click does nothing, so rows
 * only respond to their remove icons.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class SelectAccountClickListener implements View.OnClickListener {

	final AlipayAccountAdapter adapter;
	final String account;

	SelectAccountClickListener(AlipayAccountAdapter adapter, String account) {
		this.adapter = adapter;
		this.account = account;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.activity.editing) {
			adapter.activity.alipayAccount = account;
			adapter.notifyDataSetChanged();
			adapter.activity.store.put("alipayAccount", account);
			adapter.activity.store.saveInBackground(new SelectAccountSaveCallback(this));
		}
	}

}
