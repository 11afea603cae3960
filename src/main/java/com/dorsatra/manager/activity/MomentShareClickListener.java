/*
 * Shares the store to SharePlatform.MONMENT from a dialog button. It closes the dialog, then fills
 * a ShareHelper built on the Application with a fixed text, the store's name as title, the full
 * URL of its avatar and the link AppUrls.homeUrl plus the store's object id.
 */
package com.dorsatra.manager.activity;

import android.app.Dialog;
import android.view.View;

import com.dorsatra.manager.app.AppUrls;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ShareHelper;
import com.dorsatra.manager.util.SharePlatform;

class MomentShareClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final Dialog dialog;

    MomentShareClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ShareHelper helper = new ShareHelper(activity.getApplication());
        helper.setText("\u6211\u7684\u5fae\u5e97");
        helper.setTitle(activity.store.getString("name"));
        helper.setImageUrl(ImageHelper.toFullUrl(activity.store.getString("avatar")));
        helper.setUrl(AppUrls.homeUrl + activity.store.getObjectId());
        helper.share(SharePlatform.MONMENT);
    }
}
