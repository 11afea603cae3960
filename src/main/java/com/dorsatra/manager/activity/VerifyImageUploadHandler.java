/*
 * Completion handler for uploading one identity card photo to Qiniu. The side string given at
 * construction sends the returned key to frontImageKey when it equals "front" and to backImageKey
 * for any other value. The submit listener will not send while either key is empty.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

class VerifyImageUploadHandler implements com.qiniu.android.storage.UpCompletionHandler {
    final VertifyActivity activity;
    final String side;

    VerifyImageUploadHandler(VertifyActivity activity, String side) {
        this.activity = activity;
        this.side = side;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // The loading dialog is closed first, so it goes away on success and on failure.
        this.activity.loadingDialog.dismiss();
        try {
            String url = response.getString("key");
            // An empty key is dropped, and so is any key that arrives after the activity has
            // started finishing.
            if (!(url == null || TextUtils.isEmpty(url) || this.activity.isFinishing())) {
                if (this.side.equals("front")) {
                    this.activity.frontImageKey = url;
                } else {
                    this.activity.backImageKey = url;
                }
            }
        } catch (Exception e) {
            // A failed upload hands over a null response, which throws like a missing key.
            this.activity.showToast("上传失败");
        }
    }
}
