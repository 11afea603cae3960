/*
 * Checks the withdrawal amount as it is typed and updates the message and colour of maxMoneyTv.
 * Empty input shows the maximum, activeMoney, in grey. An amount under 100 shows a red
 * minimum-amount warning, and an amount above activeMoney shows a red insufficient-balance
 * warning. Any other amount brings the grey maximum message back.
 */
package com.dorsatra.manager.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class GetMoneyTextWatcher implements TextWatcher {

    final GetMoneyActivity activity;

    GetMoneyTextWatcher(GetMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (s.length() > 0) {
            try {
                // Text that is not a number, such as a lone ".", throws and is ignored, so the
                // previous message stays on screen.
                float amount = Float.parseFloat(text);
                // With activeMoney at 250, typing 80 gives the minimum warning, 300 gives the
                // balance warning, and 150 shows the maximum of 250.
                if (amount < 100.0f) {
                    activity.maxMoneyTv.setText("提现金额不能少于一百元");
                    activity.maxMoneyTv.setTextColor(Color.parseColor("#c62727"));
                } else {
                    if (amount > activity.activeMoney) {
                        activity.maxMoneyTv.setText("余额不足，无法提现");
                        activity.maxMoneyTv.setTextColor(Color.parseColor("#c62727"));
                    } else {
                        activity.maxMoneyTv.setText("本次最多可提现" + activity.activeMoney + "元");
                        activity.maxMoneyTv.setTextColor(Color.parseColor("#666666"));
                    }
                }
            } catch (NumberFormatException e) {
            }
        } else {
            activity.maxMoneyTv.setText("本次最多可提现" + activity.activeMoney + "元");
            activity.maxMoneyTv.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
