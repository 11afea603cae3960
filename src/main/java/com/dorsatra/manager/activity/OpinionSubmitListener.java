/*
 * Submits the feedback form. It reads the two text fields and stops with a toast when the content
 * is empty. Otherwise it shows a loading dialog and saves a new PYFeedback object in the
 * background with device, app and user details, the selected type and the text.
 * FeedbackSaveCallback closes the dialog and reports the result.
 */
package com.dorsatra.manager.activity;

import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseObject;
import com.parse.ParseUser;

class OpinionSubmitListener implements View.OnClickListener {
    final OpinionActivity activity;

    OpinionSubmitListener(OpinionActivity opinionActivity) {
        this.activity = opinionActivity;
    }

    @Override
    public void onClick(View view) {
        String content = this.activity.contactEdit.getText().toString();
        String contact = this.activity.contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            this.activity.showToast("内容不能为空");
        } else {
            Dialog dialog = DisplayUtil.getInstance().createLoadingDialog(this.activity);
            dialog.show();
            ParseObject feedback = ParseObject.create("PYFeedback");
            feedback.put("deviceName", Build.DEVICE);
            feedback.put("appName", this.activity.getResources().getString(R.string.company_name));
            feedback.put("deviceType", "android");
            // selectedType is the numeric string set by OpinionTypeChangeListener; Integer.valueOf
            // throws if it is null or not a number.
            feedback.put("type", Integer.valueOf(this.activity.selectedType));
            // Contact is optional, and the key is left out entirely when it is blank.
            if (!TextUtils.isEmpty(contact))
                feedback.put("contact", contact);
            feedback.put("content", content);
            feedback.put("user", ParseUser.getCurrentUser());
            feedback.put("appVersion", ErrorHandler.getVersionName(this.activity));
            feedback.put("systemVersion", Build.VERSION.SDK_INT + "");
            feedback.saveInBackground(new FeedbackSaveCallback(this, dialog));
        }
    }
}
