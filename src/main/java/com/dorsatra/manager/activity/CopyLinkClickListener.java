/*
 * Copies the store's link from a dialog button: it closes the dialog, puts AppUrls.homeUrl
 * followed by the store's object id on the clipboard as plain text, and shows a toast.
 */
package com.dorsatra.manager.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.dorsatra.manager.app.AppUrls;

class CopyLinkClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final Dialog dialog;

    CopyLinkClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // activity.store must already be loaded here, because getObjectId is called on it.
        ClipData clipData = ClipData.newPlainText("text",
                AppUrls.homeUrl + activity.store.getObjectId());
        ClipboardManager cmr = (ClipboardManager) activity
                .getSystemService(activity.CLIPBOARD_SERVICE);
        cmr.setPrimaryClip(clipData);
        activity.showToast("\u590d\u5236\u6210\u529f\uff01");
    }
}
