package com.dorsatra.manager.activity;

import android.view.View;

class RemoveAccountClickListener implements View.OnClickListener {

	final AlipayAccountAdapter adapter;
	final String account;

	RemoveAccountClickListener(AlipayAccountAdapter adapter, String account) {
		this.adapter = adapter;
		this.account = account;
	}

	@Override
	public void onClick(View v) {
		// Saves the list as it stands now; the account is removed locally only after this save
		// succeeds.
		adapter.activity.store.put("alipayAccounts", adapter.activity.adapter.getData());
		adapter.activity.store.saveInBackground(new RemoveAccountSaveCallback(this));
	}

}
