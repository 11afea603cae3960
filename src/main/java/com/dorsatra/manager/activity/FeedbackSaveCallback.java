/*
 * Ends a feedback submission once the save finishes. done passes the result to onFeedbackSaved,
 * which closes the loading dialog if it is still showing. On success it toasts and closes the
 * feedback screen; on failure it toasts a retry message and leaves the screen open so the user can
 * submit again.
 */
package com.dorsatra.manager.activity;

import android.app.Dialog;

import com.parse.ParseException;
import com.parse.SaveCallback;

class FeedbackSaveCallback implements SaveCallback {
   final Dialog dialog;
   final OpinionSubmitListener submitListener;

   FeedbackSaveCallback(OpinionSubmitListener opinionSubmitListener, Dialog loadingDialog) {
      this.submitListener = opinionSubmitListener;
      this.dialog = loadingDialog;
   }

   public void onFeedbackSaved(ParseException e) {
      if(this.dialog != null && this.dialog.isShowing()) {
         this.dialog.dismiss();
      }

      if(e == null) {
         this.submitListener.activity.showToast("提交成功!");
         this.submitListener.activity.finish();
      } else {
         this.submitListener.activity.showToast("失败请重试!");
      }
   }

   @Override
   public void done(ParseException throwable) {
      this.onFeedbackSaved(throwable);
   }
}
