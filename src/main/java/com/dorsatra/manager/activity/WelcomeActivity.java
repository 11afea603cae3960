/*
 * Splash screen that opens the guide, the login screen or home after one second. The guide runs
 * while the stored GUIDE_KEY differs from the app's version name, so it appears again after each
 * version change; otherwise a missing Parse user means login. Separately, a non-empty JPush
 * registration id is saved on the Parse installation; without one, the current user, if any, is
 * linked to the installation.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dorsatra.manager.R;
import com.dorsatra.manager.app.MyApplication;
import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.util.Preferences;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

public class WelcomeActivity extends BaseActivity {
	/**
	 * Created on the main thread during construction, so the delayed navigation runnables run
	 * there.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		String welcomeShowedKey = Preferences.getValue(MyApplication.getInstance(), "GUIDE_KEY","");
		// 引导页标记与当前值不一致时进入引导页
		if (!welcomeShowedKey.equals(ErrorHandler.getVersionName(MyApplication.getInstance()))) {
			handler.postDelayed(new WelcomeGuideRunnable(this), 1000);
		} else {
			if (ParseUser.getCurrentUser() == null) {
				handler.postDelayed(new WelcomeLoginRunnable(this), 1000);
			} else {
				handler.postDelayed(new WelcomeHomeRunnable(this), 1000);
			}
		}
		// Read once so that the save callback and the else branch both use the same user.
		final ParseUser user = ParseUser.getCurrentUser();
		String jPushId = JPushInterface.getRegistrationID(getApplication());
		if(!TextUtils.isEmpty(jPushId)){
			// 将安装信息更新到安装表
			final ParseInstallation installation = ParseInstallation.getCurrentInstallation();
			installation.put("GCMSenderId", jPushId);
			installation.saveInBackground(new WelcomeInstallationSaveCallback(this,user,installation));
		}
		else{
			if (user != null) {
				user.put("installation", ParseInstallation.getCurrentInstallation());
				user.saveInBackground();
			}
		}
	}

}
