/*
 * Runs when the withdrawal is confirmed in the verify dialog. It lowers the store's activeMoney by
 * the requested amount and saves that; for example, an amount of 150 takes 150 off. It then
 * creates an OPDeposit record with the price, alipayAccount and store, and WithdrawSaveCallback
 * receives that save's result.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.parse.ParseObject;

class ConfirmWithdrawListener implements View.OnClickListener {

    final WithdrawCheckCallback parent;

    ConfirmWithdrawListener(WithdrawCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        GetMoneyActivity.store.increment("activeMoney", -parent.amount);
        GetMoneyActivity.store.saveInBackground();

        ParseObject deposit = ParseObject.create("OPDeposit");
        deposit.put("price", Float.parseFloat(parent.amountText));
        deposit.put("alipayAccount", parent.activity.alipayAccount);
        deposit.put("store", GetMoneyActivity.store);
        deposit.saveInBackground(new WithdrawSaveCallback(this));
    }
}
