/*
 * Click handler that only dismisses the photo-source dialog on the verification screen and leaves
 * the chosen side and the photo files unchanged.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class VerifyDialogDismissListener implements android.view.View.OnClickListener {
    final VertifyActivity activity;

    VerifyDialogDismissListener(VertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.photoDialog.dismiss();
    }
}
