/*
 * Handles the Qiniu upload result for a new store avatar. When the response holds a non-empty key
 * and the activity is not finishing, it writes that key to the store's avatar field and saves in
 * the background. StoreManagerSaveCallback then closes the loading dialog; an empty key closes the
 * dialog here instead.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;

import com.dorsatra.manager.model.Store;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class StoreManagerUploadHandler
  implements UpCompletionHandler
{
  final StoreManagerActivity activity;
  
  StoreManagerUploadHandler(StoreManagerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void complete(String key, ResponseInfo info, JSONObject response)
  {
    try
    {
      String uploadedKey = response.getString("key");
      if ((uploadedKey != null) && (!TextUtils.isEmpty(uploadedKey)))
      {
        // When the activity is finishing, nothing is saved and the loading dialog is left as it
        // is.
        if (!this.activity.isFinishing())
        {
          Store store = Store.withId(this.activity.storeId);
          store.put("avatar", uploadedKey);
          store.saveInBackground(new StoreManagerSaveCallback(this));
        }
      }
      else {
        this.activity.loadingDialog.dismiss();
      }
    }
    // A failed upload hands over a null response, which throws here like a missing key.
    catch (Exception e)
    {
      this.activity.loadingDialog.dismiss();
      this.activity.showToast("上传失败");
    }
  }
}
