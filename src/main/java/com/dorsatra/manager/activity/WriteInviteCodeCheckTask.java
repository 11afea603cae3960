/*
 * Checks an invite code off the main thread, then acts on the result on it. The code is first
 * looked up as an OPInviteCode objectId and then as an OPStore objectId. A match is kept in the
 * activity's oldUserRecord for the store-creation step. The result is 1 for valid, 2 for used, 3
 * for not found and 0 for a query error.
 */
package com.dorsatra.manager.activity;

import android.os.AsyncTask;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

class WriteInviteCodeCheckTask extends AsyncTask<Object, Integer, Object> {

	final WriteInventCodeActivity activity;
	final String inviteCode;

	WriteInviteCodeCheckTask(WriteInventCodeActivity activity, String inviteCode) {
		this.activity = activity;
		this.inviteCode = inviteCode;
	}

	@Override
	protected Object doInBackground(Object... params) {
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("OPInviteCode");
		query.whereEqualTo("objectId", inviteCode);
		// Including user fetches the linked user in the same query, so the null check below tests
		// a real reference.
		query.include("user");
		try {
			List<ParseObject> inviteCodeList = query.find();
			if (inviteCodeList != null && !inviteCodeList.isEmpty()) {
				activity.oldUserRecord = inviteCodeList.get(0);
				// 使用过
				if (activity.oldUserRecord.getParseUser("user") != null) {
					return 2;
				} else {
					return 1;
				}
			} else {
				query = new ParseQuery<ParseObject>("OPStore");
				query.whereEqualTo("objectId", inviteCode);
				inviteCodeList = query.find();
				if (inviteCodeList != null && !inviteCodeList.isEmpty()) {
					activity.oldUserRecord = inviteCodeList.get(0);
					// A matching store id is always valid, because no used check applies to it.
					return 1;
				} else {
					return 3;
				}
			}
		} catch (ParseException e) {
			ErrorHandler.handleError(e);
		}
		return 0;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The unboxing cast relies on doInBackground returning only the Integer values 0 to 3.
		switch ((Integer) result) {
		case 1:
			// A valid code goes on to the old-user query with the launching intent's mobile and
			// pwd extras. The loading dialog stays up for that step.
			activity.queryOldUser(activity.getIntent().getStringExtra("mobile"), activity.getIntent().getStringExtra(
					"pwd"));
			break;
		case 2:
			activity.loadingDialog.dismiss();
			activity.showToast("邀请码已经使用过");
			break;
		case 3:
			activity.loadingDialog.dismiss();
			activity.showToast("邀请码不正确");
			break;
		case 0:
			activity.loadingDialog.dismiss();
			activity.showToast("失败，请重试");
			break;
		}
	}

}
