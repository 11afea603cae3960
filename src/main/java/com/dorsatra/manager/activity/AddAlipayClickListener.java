/*
 * Handles the add-account button by reading the trimmed text from etAlipay and appending it to the
 * store's alipayAccounts list, unless that exact string is already there. The store is then saved
 * in the background, with the result going to SaveResultCallback. When the screen was opened with
 * a from extra of "GetMoneyActivity", the new account also becomes the store's single
 * alipayAccount.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class AddAlipayClickListener implements View.OnClickListener {

    final AddAliAccoutActivity activity;

    AddAlipayClickListener(AddAliAccoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String account = activity.etAlipay.getText().toString().trim();
        if (!TextUtils.isEmpty(account)) {
            // A null list, as for a store that has never saved an account, is replaced by an empty
            // one so the first account can still be added.
            List<String> accounts = AddAliAccoutActivity.store.getList("alipayAccounts");
            if (accounts == null) {
                accounts = new ArrayList<>();
            }
            for (String current : accounts) {
                if (current.equals(account)) {
                    activity.showToast("该账户已经存在");
                    return;
                }
            }
            accounts.add(account);
            AddAliAccoutActivity.store.put("alipayAccounts", accounts);
            if (activity.getIntent().getStringExtra("from").equals("GetMoneyActivity")) {
                AddAliAccoutActivity.store.put("alipayAccount", account);
            }
            AddAliAccoutActivity.store.saveInBackground(new SaveResultCallback(this));
        } else {
            activity.showToast("请输入账户");
        }
    }
}
