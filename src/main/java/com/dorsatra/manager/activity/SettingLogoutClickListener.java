/*
 * Forwards a debounced logout click to the settings activity's shared click handler. The base
 * class filters out rapid repeat clicks in quick succession.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingLogoutClickListener extends DebouncingOnClickListener {
	final SettingActivity_ViewBinding binding;
	final SettingActivity activity;

	SettingLogoutClickListener(SettingActivity_ViewBinding binding, SettingActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
