/*
 * Fills the verification form from the store loaded by Parse. It keeps the store on the activity,
 * which the submit listener needs before it will save. It copies the owner name, card number and
 * phone into activity fields and edit boxes, shows any saved card images, and shows the failure
 * reason when a review has failed.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.util.ImageHelper;
import com.parse.ParseException;

class VerifyLoadCallback implements com.parse.GetCallback<Store> {
    final VertifyActivity activity;

    VerifyLoadCallback(VertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Store store, ParseException e) {
        handleLoadResult(store, e);
    }

    public void handleLoadResult(Store store, ParseException e) {
        this.activity.loadingDialog.dismiss();
        if (e == null) {
            // Setting the store here ends the "data loading" state that VerifySubmitClickListener
            // checks before doing anything.
            this.activity.store = store;
            String alipayAccount = store.getString("alipayAccount");
            // The loaded values are also held on the activity, apart from the edit boxes that the
            // user may change.
            this.activity.ownerName = store.getString("ownerName");
            this.activity.idCardNumber = store.getString("IdCardNumber");
            this.activity.phone = store.getString("phone");
            // Each box is filled only for a non-empty value, so an empty field keeps whatever the
            // layout gives it.
            if (!TextUtils.isEmpty(this.activity.idCardNumber)) {
                this.activity.etIdCard.setText("" + this.activity.idCardNumber);
            }
            if (!TextUtils.isEmpty(alipayAccount)) {
                this.activity.etAlipay.setText("" + alipayAccount);
            }
            if (!TextUtils.isEmpty(this.activity.ownerName)) {
                this.activity.etName.setText("" + this.activity.ownerName);
            }
            if (!TextUtils.isEmpty(this.activity.idCardNumber)) {
                this.activity.etIdCard.setText("" + this.activity.idCardNumber);
            }
            if (!TextUtils.isEmpty(this.activity.phone)) {
                this.activity.etPhone.setText("" + this.activity.phone);
            }
            if (!TextUtils.isEmpty(store.getString("forwardIdCard"))) {
                this.activity.frontImageKey = store.getString("forwardIdCard");
                // The loaded key is both the current key and the old key. A new upload replaces
                // only frontImageKey, so the two can then differ.
                this.activity.oldFrontKey = this.activity.frontImageKey;
                ImageHelper.loadImage(this.activity.idCardImageFront, store.getString("forwardIdCard"));
                // The tip for this slot is hidden once a saved photo is loaded into it.
                this.activity.tipsFront.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(store.getString("backIdCard"))) {
                this.activity.backImageKey = store.getString("backIdCard");
                this.activity.oldBackKey = this.activity.backImageKey;
                ImageHelper.loadImage(this.activity.idCardImageBehind, store.getString("backIdCard"));
                this.activity.tipsBack.setVisibility(View.GONE);
            }
            String status = store.getString("status");
            // Only a status of exactly "failed" shows the reason line. "auditing" or an empty
            // status leaves it hidden.
            if (!TextUtils.isEmpty(status) && status.equals("failed")) {
                this.activity.failedTv.setVisibility(View.VISIBLE);
                this.activity.failedTv.setText("失败原因：" + store.getString("failedReason"));
                return;
            }
            return;
        }
        ErrorHandler.handleError(e);
    }
}
