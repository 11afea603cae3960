/*
 * Handles the result of a login started by InviteCodeLoginFindCallback. On success, if this
 * login's password differs from the parent's password, it sends the mobile and the parent's
 * password to the cloud function ReDealOldUserPassChange, then submits the store info. On failure
 * it dismisses the loading dialog and shows a toast.
 */
package com.dorsatra.manager.activity;

import com.parse.LogInCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

class OldPasswordLoginCallback implements LogInCallback {

	final InviteCodeLoginFindCallback parent;
	final String password;

	OldPasswordLoginCallback(InviteCodeLoginFindCallback parent, String password) {
		this.parent = parent;
		this.password = password;
	}

	@Override
	public void done(ParseUser user, ParseException exception) {
		handleLogin(user, exception);
	}

	public void handleLogin(ParseUser user, ParseException exception) {
		if (exception == null) {
			if (!password.equals(parent.password)) {
				// 登录所用密码与真实密码不一致时,更新老系统用户的密码
				Map<String, String> params = new HashMap<String, String>();
				params.put("mobile", parent.mobile);
				params.put("realPassword", parent.password);
				// The cloud call has no callback, so its failure does not stop store submission.
				ParseCloud.callFunctionInBackground("ReDealOldUserPassChange", params);
			}
			parent.activity.submitStoreInfo();
		} else {
			parent.activity.loadingDialog.dismiss();

			// Code 101 gets a fixed message, and every other code shows the exception's localized
			// text.
			if (exception.getCode() == 101) {
				parent.activity.showToast("无效的用户名或密码!");
			} else {
				parent.activity.showToast(exception.getLocalizedMessage());
			}
		}
	}
}
