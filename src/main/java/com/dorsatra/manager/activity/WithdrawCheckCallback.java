/*
 * Checks identity before a withdrawal, using the status of the fetched auth object to decide
 * whether to go on. An empty status, "auditing" or "failed" each stop the flow with a matching
 * toast. Any other value opens the verify dialog showing alipayAccount, and its confirm button
 * runs ConfirmWithdrawListener. amount and amountText are kept here for that listener.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class WithdrawCheckCallback implements GetCallback<ParseObject> {

    final GetMoneyActivity activity;
    final float amount;
    final String amountText;

    WithdrawCheckCallback(GetMoneyActivity activity, float amount, String amountText) {
        this.activity = activity;
        this.amount = amount;
        this.amountText = amountText;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        checkAuthStatus(object, e);
    }

    public void checkAuthStatus(ParseObject authObject, ParseException e) {
        // A failed fetch hands over no object, only the error.
        if (e != null) {
            ErrorHandler.handleError(e);
            return;
        }
        String status = authObject.getString("status");
        if (TextUtils.isEmpty(status)) {
            activity.showToast("尚未身份认证，请在店铺管理中认证后再提现");
            return;
        }
        // Only these exact strings stop the flow; any other non-empty status falls through to the
        // dialog.
        if (status.equals("auditing")) {
            activity.showToast("身份认证审核中，请在认证完成后再提现");
            return;
        }
        if (status.equals("failed")) {
            activity.showToast("身份认证失败，请在店铺管理中-身份认证查看失败原因");
            return;
        }
        activity.verifyDialog = activity.showVerifyDialog(new ConfirmWithdrawListener(this), "确认支付宝账号:" + activity.alipayAccount);
        activity.verifyDialog.show();
    }
}
