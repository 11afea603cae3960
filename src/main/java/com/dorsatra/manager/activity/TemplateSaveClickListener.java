/*
 * Collects the template screen's choices for header, list style and navigation style, plus any
 * uploaded cover, into the static store object. It then saves the store in the background and
 * passes the result to TemplateSaveCallback.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;
import android.view.View;

class TemplateSaveClickListener implements android.view.View.OnClickListener {
    final TemplateActivity activity;

    TemplateSaveClickListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A position of 0 maps to the deep header; every other value maps to the pure header.
        if (this.activity.position == 0) {
            TemplateActivity.store.setTemplet("headerTempDeep");
        } else {
            TemplateActivity.store.setTemplet("headerTempPure");
        }
        TemplateActivity.store.put("listStyle", this.activity.listStyleKey);
        TemplateActivity.store.put("naviStyle", this.activity.naviStyleKey);
        // An empty coverUrl leaves the store's existing cover as it is instead of clearing it.
        if (!TextUtils.isEmpty(this.activity.coverUrl)) {
            TemplateActivity.store.put("cover", this.activity.coverUrl);
        }
        TemplateActivity.store.saveInBackground(new TemplateSaveCallback(this));
    }
}
