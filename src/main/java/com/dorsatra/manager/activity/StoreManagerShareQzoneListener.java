/*
 * Dismisses the QR code dialog, then shares to SharePlatform.QZONE through a ShareHelper built on
 * the application. The share carries a fixed caption, the store name, the full avatar URL from
 * ImageHelper.toFullUrl, and AppUrls.homeUrl joined with the store's object id, all read from
 * activity.store.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.dorsatra.manager.app.AppUrls;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ShareHelper;
import com.dorsatra.manager.util.SharePlatform;

class StoreManagerShareQzoneListener
  implements View.OnClickListener
{
  final StoreManagerActivity activity;
  
  StoreManagerShareQzoneListener(StoreManagerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.qrcodeDialog.dismiss();
    ShareHelper shareHelper = new ShareHelper(this.activity.getApplication());
    shareHelper.setText("我的微店");
    shareHelper.setTitle(this.activity.store.getString("name"));
    shareHelper.setImageUrl(ImageHelper.toFullUrl(this.activity.store.getString("avatar")));
    shareHelper.setUrl(AppUrls.homeUrl + this.activity.store.getObjectId());
    shareHelper.share(SharePlatform.QZONE);
  }
}
