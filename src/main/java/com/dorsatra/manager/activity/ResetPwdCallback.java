/*
 * Handles the reply to the password reset call. The loading dialog is dismissed whatever the
 * outcome. Success shows a toast, sets result code 400 and closes; failure asks for a retry and
 * logs the response with the error message.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.util.Logger;
import com.parse.FunctionCallback;
import com.parse.ParseException;

class ResetPwdCallback implements FunctionCallback<String> {
    final ForgetPwdThreeActivity activity;

    ResetPwdCallback(ForgetPwdThreeActivity act) {
        this.activity = act;
    }

    @Override
    public void done(String response, ParseException e) {
        onResetResult(response, e);
    }

    public void onResetResult(String response, ParseException e) {
        // The null and isShowing checks let this run even when the dialog was never made or is
        // already closed.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (e == null) {
            activity.showToast("成功！");
            activity.setResult(400);
            activity.finish();
        } else {
            activity.showToast("失败请重试!");
            // A null response is logged as "null" rather than throwing.
            Logger.logWithTag("rovan", response + "..." + e.getLocalizedMessage());
        }
    }
}
