/*
 * Second step of a password reset for the phone number passed in the intent. The user can request
 * an SMS code through the Parse cloud function "sendSMS" and submit the typed code to
 * "validateSMSCode". Both calls run in the background, and callback objects that receive this
 * activity handle the outcome. The screen closes at once when no phone number arrives.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;
import com.parse.ParseCloud;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class ForgetPwdTwoActivity extends BaseActivity implements
		View.OnClickListener {
	private TitleBarView titleBar;// 标题
	private String phone;
	private EditText codeInput;
	TextView sendCodeTv;
	// 60时间
	Timer countdownTimer;
	/**
	 * Starting value for the resend countdown, in seconds.
	 */
	int countdown = 60;
	/**
	 * Built once per activity instance and handed this activity.
	 */
	Handler handler = new ForgetPwdCountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_2);
		titleBar = (TitleBarView) findViewById(R.id.titleBar);
		findViewById(R.id.btn_commit).setOnClickListener(this);

		titleBar.setTitle("忘记密码");
		titleBar.setOnLeftClickListener(new ForgetPwdTwoFinishListener(this));

		// The number comes only from the launching intent. When it is missing or empty the screen
		// finishes and the code input and send-code views are never looked up.
		phone = getIntent().getStringExtra("phone");
		if (TextUtils.isEmpty(phone)) {
			finish();
		} else {
			codeInput = (EditText) findViewById(R.id.et_code);
			sendCodeTv = (TextView) findViewById(R.id.tv_send_code);
			sendCodeTv.setOnClickListener(this);
			findViewById(R.id.btn_commit).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			// Only non-empty text reaches verifyCode, which checks it again before the cloud call.
			if (!TextUtils.isEmpty(codeInput.getText().toString()))
				verifyCode(phone, codeInput.getText().toString());
			else
				showToast("验证码不能为空");
			break;
		case R.id.tv_send_code:
			sendSmsCode();
			break;
		default:
			break;
		}
	}

	// 获取手机验证码
	private void sendSmsCode() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobile", phone);
		map.put("send_type", "kd_changepass");
		// Nothing here waits for or checks the result; SendCodeCallback receives this activity and
		// handles it.
		ParseCloud.callFunctionInBackground("sendSMS", map,
				new SendCodeCallback(this));
	}

	/**
	 * The phone is checked before the code, so a missing number is reported first. The cloud
	 * function is called only when both are non-empty.
	 */
	private void verifyCode(String mPhone, String mCode) {
		if (TextUtils.isEmpty(mPhone)) {
			showToast("手机号码未填写");
			return;
		} else if (TextUtils.isEmpty(mCode)) {
			showToast("验证码未填写");
			return;
		} else {
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("mobile", mPhone);
			m.put("sms_code", mCode);
			m.put("code_type", "change_mobile");
			// The callback also gets the phone number, so the result handler has it without
			// reading the field.
			ParseCloud.callFunctionInBackground("validateSMSCode", m,
					new VerifyCodeCallback(this, mPhone));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result but RESULT_CANCELED from the screen started here ends this screen too, with result
		// code 400 returned to the caller.
		if (resultCode != RESULT_CANCELED) {
			setResult(400);
			finish();
		}
	}

}
