/*
 * Completion handler for a Qiniu upload on the template screen. It stores the returned key as the
 * activity's coverUrl and, when isCheck is set, also puts it in the store's cover field and saves
 * in the background.
 */
package com.dorsatra.manager.activity;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

class TemplateCoverUploadHandler implements com.qiniu.android.storage.UpCompletionHandler {
    final TemplateActivity activity;

    TemplateCoverUploadHandler(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        try {
            this.activity.coverUrl = response.getString("key");
            if (this.activity.isCheck) {
                TemplateActivity.store.put("cover", this.activity.coverUrl);
                TemplateActivity.store.saveInBackground();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null response or a missing key ends up here, so coverUrl keeps its earlier value
            // and the user sees a failure toast.
            this.activity.showToast("上传失败");
        }
    }
}
