/*
 * Checks the verification form and submits it for review. Nothing happens until the store has
 * loaded, or while its status is "auditing". Otherwise both card image keys, the name, the card
 * number and the phone must be non-empty; they are checked in that order and the first gap is
 * reported. Changed data is written to the store with status "auditing" and saved through
 * VerifySaveCallback, and unchanged data just closes the screen.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;
import android.view.View;

class VerifySubmitClickListener implements android.view.View.OnClickListener {
    final VertifyActivity activity;

    VerifySubmitClickListener(VertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String status;
        String phone;
        if (this.activity.store == null) {
            this.activity.showToast("数据加载中");
            return;
        }
        String name = this.activity.etName.getText().toString().trim();
        status = this.activity.store.getString("status");
        String idCard = this.activity.etIdCard.getText().toString().trim();
        // An empty status, or any value other than auditing such as failed, allows the form to be
        // submitted.
        if (TextUtils.isEmpty(status) || !status.equals("auditing")) {
            phone = this.activity.etPhone.getText().toString().trim();
            // An empty key also covers an upload still in progress, because
            // VerifyImageUploadHandler sets the key only when the upload completes.
            if (TextUtils.isEmpty(this.activity.frontImageKey)) {
                this.activity.showToast("没有上传身份证正面或正在上传中");
            } else if (TextUtils.isEmpty(this.activity.backImageKey)) {
                this.activity.showToast("没有上传身份证反面或正在上传中");
            } else if (TextUtils.isEmpty(name)) {
                this.activity.showToast("请填写姓名");
            } else if (TextUtils.isEmpty(idCard)) {
                this.activity.showToast("请填写身份证号");
            } else if (TextUtils.isEmpty(phone)) {
                this.activity.showToast("请输入联系电话");
            } else if (this.activity.isDataChanged(name, idCard, phone)) {
                this.activity.store.put("ownerName", name);
                this.activity.store.put("forwardIdCard", this.activity.frontImageKey);
                this.activity.store.put("IdCardNumber", idCard);
                this.activity.store.put("backIdCard", this.activity.backImageKey);
                this.activity.store.put("phone", phone);
                // The status is set before the save, and VerifySaveCallback reverts it if the save
                // fails.
                this.activity.store.put("status", "auditing");
                this.activity.store.saveInBackground(new VerifySaveCallback(this));
            } else {
                this.activity.showToast("数据没有更改");
                this.activity.finish();
            }
        } else {
            this.activity.showToast("身份认证正在审核中，暂时无法更改");
        }
    }
}
