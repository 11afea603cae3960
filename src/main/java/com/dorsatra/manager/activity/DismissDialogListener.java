/*
 * Closes the verifyDialog held by GetMoneyActivity; nothing else runs, so no withdrawal is sent.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final GetMoneyActivity activity;

    DismissDialogListener(GetMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyDialog.dismiss();
    }
}
