/*
 * Finishes store creation after the current user is saved. On success it opens HomeActivity and
 * finishes the invite-code screen, so back does not return to it. On failure it shows a retry
 * toast and hands the error to ErrorHandler.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.SaveCallback;

class CreateStoreSaveCallback implements SaveCallback {

	final WriteInviteCodeCreateStoreTask task;

	CreateStoreSaveCallback(WriteInviteCodeCreateStoreTask task) {
		this.task = task;
	}

	@Override
	public void done(ParseException exception) {
		onStoreSaved(exception);
	}

	public void onStoreSaved(ParseException exception) {
		if (exception == null) {
			// 启动主页
			Intent intent = new Intent(task.activity.getSelf(), HomeActivity.class);
			task.activity.startActivity(intent);
			task.activity.finish();
		} else {
			task.activity.showToast("失败，请重试");
			ErrorHandler.handleError(exception);
		}
	}

}
