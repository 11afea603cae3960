/*
 * Handles the result of saving the OPDeposit record. On success it tells the user, sets RESULT_OK,
 * finishes GetMoneyActivity and starts GetMoneySuccessActivity with the amount and alipayAccount.
 * On failure it shows a retry toast and passes the error to ErrorHandler.
 */
package com.dorsatra.manager.activity;

import android.app.Activity;
import android.content.Intent;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.SaveCallback;

class WithdrawSaveCallback implements SaveCallback {

    final ConfirmWithdrawListener parent;

    WithdrawSaveCallback(ConfirmWithdrawListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(ParseException e) {
        onSaved(e);
    }

    public void onSaved(ParseException e) {

        if (e == null) {
            parent.parent.activity.showToast("操作成功,我们将尽快处理");
            parent.parent.activity.setResult(Activity.RESULT_OK);
            parent.parent.activity.finish();

            Intent intent = new Intent(parent.parent.activity.getSelf(), GetMoneySuccessActivity.class);
            // The amount is parsed again so it reaches the success screen in float form; for
            // example, "150" becomes "150.0".
            intent.putExtra("money", "" + Float.parseFloat(parent.parent.amountText));
            intent.putExtra("alipay", parent.parent.activity.alipayAccount);
            parent.parent.activity.startActivity(intent);
        } else {
            parent.parent.activity.showToast("操作失败，请稍候再试");
            ErrorHandler.handleError(e);
        }
    }
}
