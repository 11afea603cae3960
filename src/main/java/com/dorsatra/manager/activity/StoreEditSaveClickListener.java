/*
 * Saves one store field chosen by the field string. "name" and "wechat" both read the name box.
 * Any other value is treated as the description and read from the description box. Each path shows
 * the loading dialog, puts only the edited key on a store built from its id, and saves in the
 * background. The matching callback dismisses the dialog and returns the value.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorsatra.manager.model.Store;

class StoreEditSaveClickListener implements View.OnClickListener {
	final String field;
	final StoreEditActivity activity;

	StoreEditSaveClickListener(StoreEditActivity activity, String field) {
		this.activity = activity;
		this.field = field;
	}

	@Override
	public void onClick(View v) {
		if(field.equals("name") || field.equals("wechat")) {
			// Input is trimmed first, so text that is only spaces counts as empty and gets a
			// prompt toast instead of a save.
			String value = activity.storeNameEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(value)) {
				String storeId = activity.getIntent().getStringExtra("storeId");
				activity.loadingDialog.show();
				Store store = Store.withId(storeId);
				if(field.equals("name")) {
					store.put("name", value);
				} else if(field.equals("wechat")) {
					store.put("wechat", value);
				}
				store.saveInBackground(new StoreNameSaveCallback(this, value));
			} else {
				// The prompt text depends on which of the two fields is empty.
				activity.showToast(field.equals("name")?"请输入店铺名称":"请输入微信号");
			}
		} else {
			String value = activity.storeDescEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(value)) {
				activity.loadingDialog.show();
				Store store = Store.withId(activity.getIntent().getStringExtra("storeId"));
				store.put("desc", value);
				store.saveInBackground(new StoreDescSaveCallback(this, value));
			} else {
				activity.showToast("请输入简介");
			}
		}
	}
}
