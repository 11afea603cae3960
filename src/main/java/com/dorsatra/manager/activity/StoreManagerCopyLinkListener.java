/*
 * Closes the QR code dialog, then puts the store page link on the system clipboard as plain text
 * and shows a success toast. The link is AppUrls.homeUrl followed by the store's object id, so
 * activity.store must already hold the loaded store.
 */
package com.dorsatra.manager.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dorsatra.manager.app.AppUrls;

class StoreManagerCopyLinkListener
  implements View.OnClickListener
{
  final StoreManagerActivity activity;
  
  StoreManagerCopyLinkListener(StoreManagerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.qrcodeDialog.dismiss();
    ClipData clipData = ClipData.newPlainText("text", AppUrls.homeUrl + this.activity.store.getObjectId());
    ((ClipboardManager)this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clipData);
    this.activity.showToast("复制成功！");
  }
}
