/*
 * Qiniu completion handler that stores the uploaded image key as coverUrl and saves it to the
 * store at once only while isCheck is set. A missing key or null response shows a failure toast.
 */
package com.dorsatra.manager.activity;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

class TemplateImageUploadHandler implements com.qiniu.android.storage.UpCompletionHandler {
    final TemplateActivity activity;

    TemplateImageUploadHandler(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        try {
            this.activity.coverUrl = response.getString("key");
            // Without isCheck only coverUrl is kept, and TemplateSaveClickListener puts it on the
            // store at the next save.
            if (this.activity.isCheck) {
                TemplateActivity.store.put("cover", this.activity.coverUrl);
                TemplateActivity.store.saveInBackground();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.showToast("上传失败");
        }
    }
}
