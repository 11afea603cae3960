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
		// Removes by value, so only the first equal entry goes; the list without it is saved.
		adapter.activity.adapter.getData().remove(account);
		adapter.activity.store.put("alipayAccounts", adapter.activity.adapter.getData());
		adapter.activity.store.saveInBackground(new RemoveAccountSaveCallback(this));
	}

}
