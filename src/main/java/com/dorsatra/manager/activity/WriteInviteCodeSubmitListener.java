/*
 * Submit handler for the invite code screen. An empty code gets a toast. Otherwise it shows the
 * loading dialog and passes the code, with the mobile and password from the launching intent, to
 * verifyInviteCode.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;
import android.view.View;

class WriteInviteCodeSubmitListener implements android.view.View.OnClickListener {
    final WriteInventCodeActivity activity;

    WriteInviteCodeSubmitListener(WriteInventCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The code box is the layout's store name field, reused.
        String inviteCode = this.activity.inviteCodeEdit.getText().toString().trim();
        // Surrounding spaces are trimmed first, so a code made only of spaces counts as empty.
        if (TextUtils.isEmpty(inviteCode)) {
            this.activity.showToast("请输入邀请码");
        } else {
            // The dialog is shown before the check starts, and InviteCodeLoginFindCallback
            // dismisses it on a query error.
            this.activity.loadingDialog.show();
            this.activity.verifyInviteCode(inviteCode, this.activity.getIntent().getStringExtra("mobile"), this.activity.getIntent().getStringExtra("pwd"));
        }
    }
}
