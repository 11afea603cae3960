/*
 * Finishes the avatar update that StoreManagerUploadHandler starts. When the Parse save returns,
 * it closes the loading dialog if that dialog exists and is showing. On success it shows a toast
 * and broadcasts the com.jiang.login action; on failure it hands the exception to ErrorHandler.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.SaveCallback;

class StoreManagerSaveCallback
  implements SaveCallback
{
  final StoreManagerUploadHandler uploadHandler;
  
  StoreManagerSaveCallback(StoreManagerUploadHandler uploadHandler)
  {
    this.uploadHandler = uploadHandler;
  }
  
  @Override
  public void done(ParseException e)
  {
    onSaved(e);
  }
  
  public void onSaved(ParseException e)
  {
    if ((this.uploadHandler.activity.loadingDialog != null) && (this.uploadHandler.activity.loadingDialog.isShowing())) {
      this.uploadHandler.activity.loadingDialog.dismiss();
    }
    if (e == null)
    {
      this.uploadHandler.activity.showToast("修改成功");
      Intent intent = new Intent("com.jiang.login");
      this.uploadHandler.activity.sendBroadcast(intent);
    }
    else
    {
      ErrorHandler.handleError(e);
    }
  }
}
