/*
 * Dismisses the owning share dialog when its close area is tapped.
 */
package com.dorsatra.manager.widget;

import android.view.View;

class ShareDialogCloseListener implements View.OnClickListener {
    final ShareDialog shareDialog;

    ShareDialogCloseListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        shareDialog.dialog.dismiss();
    }
}
