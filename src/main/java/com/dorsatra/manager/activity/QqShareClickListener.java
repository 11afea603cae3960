/*
 * Shares the store to QQ from a dialog button. It closes the dialog, then gives a ShareHelper
 * built on the Application a fixed text, the store name as title, the avatar's full URL and the
 * link made from AppUrls.homeUrl and the store's object id.
 */
package com.dorsatra.manager.activity;

import android.app.Dialog;
import android.view.View;

import com.dorsatra.manager.app.AppUrls;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ShareHelper;
import com.dorsatra.manager.util.SharePlatform;

class QqShareClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final Dialog dialog;

    QqShareClickListener(HomeActivity activity, Dialog dialog) {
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
        helper.share(SharePlatform.QQ);
    }
}
