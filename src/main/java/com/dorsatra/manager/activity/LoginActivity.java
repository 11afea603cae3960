/*
 * Handles phone login and invite-code sign-up, passing each step to Parse queries, cloud functions
 * and background tasks whose callbacks receive this activity. Login checks the phone and password,
 * shows a shared loading dialog, then looks the phone up in PYOldUsers. Registration checks the
 * password and invite code, then starts LoginInviteCodeCheckTask. The final helpers such as
 * validateSmsCode, registerUser, createStore and checkStoreCount are package-visible, so the
 * callback and task classes in this package can reach them. onLoginSuccess finishes the screen,
 * either back to the caller or on to HomeActivity.
 */
package com.dorsatra.manager.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.AppUtil;
import com.dorsatra.manager.util.DisplayUtil;
import com.parse.ParseCloud;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 登录/注册界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText passwordEdit;
    private TextView forgetPwdView;
    private TextView showBarView;
    private TextView hideBarView;
    TextView submitView;
    private EditText inviteCodeEdit;
    private Intent forgetPwdIntent;
    View toggleBar;
    ImageView backImage;
    ImageView closeImage;
    RelativeLayout contentLayout;
    RelativeLayout smsLayout;
    TextView sendCodeView;
    private EditText inviteEdit;
    /**
     * Created lazily on the first submit and reused by both login and registration; onDestroy
     * dismisses it if it is still showing.
     */
    Dialog progressDialog;
    String smsCode;
    /**
     * The default is overwritten in onCreate, so this is true only when the logintype extra is 1;
     * a successful login then returns RESULT_OK to the caller instead of opening HomeActivity.
     */
    private boolean useSimpleLogin = true;
    private TextView agreementView;
    private String loginTag = "login";
    int countdownSeconds = 60;
    Timer countDownTimer;
    Handler timerHandler = new LoginCountdownHandler(this);
    /**
     * Set from the phone box when the send-code button is pressed, and read again by the
     * registration branch of onClick.
     */
    String phone;
    ParseObject oldUserRecord;
    /**
     * Guard for verifyPhoneNumber: while it is true, further send-code presses start no new
     * AccountCheckTask.
     */
    boolean checkingPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which selects the full flow that opens HomeActivity after
        // login.
        useSimpleLogin = getIntent().getIntExtra("logintype", 0) == 1;
        setContentView(R.layout.activity_login);
        ShareSDK.initSDK(this);
        initViews();
    }

    /**
     * Looks up each view once and routes six views' clicks to onClick; the ids must exist in
     * activity_login, or later reads of these fields will hit null.
     */
    private void initViews() {
        agreementView = (TextView) findViewById(R.id.agreement_view);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        forgetPwdView = (TextView) findViewById(R.id.forget_pwd_view);
        showBarView = (TextView) findViewById(R.id.show_bar);
        closeImage = (ImageView) findViewById(R.id.close_view);
        inviteCodeEdit = (EditText) findViewById(R.id.invite_code_edit);
        backImage = (ImageView) findViewById(R.id.back_view);
        submitView = (TextView) findViewById(R.id.submit_view);
        toggleBar = findViewById(R.id.toggle_bar);
        hideBarView = (TextView) findViewById(R.id.hide_bar);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        smsLayout = (RelativeLayout) findViewById(R.id.sms_layout);
        sendCodeView = (TextView) findViewById(R.id.send_verify_view);
        inviteEdit = (EditText) findViewById(R.id.invite_edit);
        submitView.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        showBarView.setOnClickListener(this);
        hideBarView.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        agreementView.setOnClickListener(this);
    }

    /**
     * Checks both inputs locally. Only when both are present does it ask the validateSMSCode cloud
     * function to confirm the code with code_type sign. LoginVerifyCodeCallback receives the same
     * phone number.
     */
    final void validateSmsCode(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码未填写");
        } else if (TextUtils.isEmpty(code)) {
            showToast("验证码未填写");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("sms_code", code);
            params.put("code_type", "sign");
            ParseCloud.callFunctionInBackground("validateSMSCode", params, new LoginVerifyCodeCallback(this, phone));
        }
    }

    /**
     * Signs up a new Parse user whose username, mobile and nickname are all the phone number. The
     * password is read from the password box at call time, not passed in. For example, phone
     * 12345678901 gives username and nickname 12345678901 with userType normal.
     */
    final void registerUser(String phone) {
        ParseUser newuser = (ParseUser) ParseUser.create("_User");
        newuser.setUsername(phone);
        newuser.setPassword(passwordEdit.getText().toString());
        newuser.put("deviceType", "android");
        newuser.put("mobile", phone);
        newuser.put("userType", "normal");
        newuser.put("nickname", phone);
        newuser.signUpInBackground(new SignUpResultCallback(this));
    }

    /**
     * Both invite inputs are trimmed, so leading or trailing spaces never reach
     * LoginInviteCodeCheckTask.
     */
    private void checkInviteCode() {
        String inviteCode = inviteCodeEdit.getText().toString().trim();
        String verifyCode = inviteEdit.getText().toString().trim();
        new LoginInviteCodeCheckTask(this, inviteCode, verifyCode).execute();
    }

    final void createStore() {
        new LoginCreateStoreTask(this).execute();
    }

    /**
     * Counts OPStore rows whose user is the current Parse user, so a user must already be logged
     * in; phone and pwd are only carried along to UserCountCallback.
     */
    final void checkStoreCount(final String phone, final String pwd) {
        ParseQuery<ParseObject> storeQuery = ParseQuery.getQuery("OPStore");
        storeQuery.whereEqualTo("user", ParseUser.getCurrentUser());
        storeQuery.countInBackground(new UserCountCallback(this, phone, pwd));
    }

    /**
     * Collapses toggleBar by animating an int from its measured height down to 0 over 900 ms, with
     * LoginToggleAnimator receiving each value; showBar runs the same animation from 0 upward with
     * RegisterToggleAnimator.
     */
    final void hideBar() {
        ValueAnimator animator = ValueAnimator.ofInt(DisplayUtil.getInstance().getViewHeight(toggleBar), 0);
        animator.addUpdateListener(new LoginToggleAnimator(this));
        animator.setDuration(900);
        animator.start();
    }

    private void showBar() {
        ValueAnimator animator = ValueAnimator.ofInt(0, DisplayUtil.getInstance()
                .getViewHeight(toggleBar));
        animator.addUpdateListener(new RegisterToggleAnimator(this));
        animator.setDuration(900);
        animator.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_view:
                String loginPhone = phoneEdit.getText().toString();
                String loginPwd = passwordEdit.getText().toString();
                // The submit button's label selects the flow: exactly 登录 runs login, and any other
                // label runs the registration checks.
                if (submitView.getText().equals("登录")) {
                    // Login needs a valid phone first, then a password that passes isValidFormat;
                    // a failing password reports too short below 6 characters or too long above
                    // 20.
                    if (AppUtil.getInstance().isValidPhone(loginPhone)) {
                        if (!AppUtil.getInstance().isValidFormat(loginPwd)) {
                            if (loginPwd.length() < 6) {
                                showToast(getResources().getString(
                                        R.string.toast_error_password_length_less));
                            } else if (loginPwd.length() > 20) {
                                showToast(getResources().getString(
                                        R.string.toast_error_password_lenth_more));
                            }
                        } else {
                            // The dialog is built once and reused by later submits.
                            if (progressDialog == null) {
                                progressDialog = DisplayUtil.getInstance()
                                        .createLoadingDialog(this);
                            }
                            progressDialog.show();
                            checkOldUser(loginPhone, loginPwd);
                        }
                    } else {
                        showToast(getResources().getString(
                                R.string.toast_error_phone_invalid));
                    }
                } else {
                    // Registration checks run in order and stop at the first failure. First comes
                    // phone format, checked only when the phone field is non-empty, then a
                    // password length of 6 to 20, then a non-empty invite code. For example, a
                    // 5-character password shows the too-short toast and nothing is sent.
                    if (!TextUtils.isEmpty(phone) && !AppUtil.getInstance().isValidFormat(phone)) {
                        showToast("手机格式不正确!");
                    } else if (passwordEdit.getText().toString().length() < 6) {
                        showToast(getResources().getString(
                                R.string.toast_error_password_length_less));
                    } else if (passwordEdit.getText().toString().length() > 20) {
                        showToast(getResources().getString(
                                R.string.toast_error_password_lenth_more));
                    } else if (TextUtils.isEmpty(inviteCodeEdit.getText().toString().trim())) {
                        showToast("请填写邀请码");
                    } else {
                        if (progressDialog == null) {
                            progressDialog = DisplayUtil.getInstance()
                                    .createLoadingDialog(this);
                        }
                        progressDialog.show();
                        checkInviteCode();
                    }
                }
                break;
            case R.id.forget_pwd_view:
                forgetPwdIntent = new Intent(getApplication(),
                        ForgetPwdOneActivity.class);
                startActivity(forgetPwdIntent);
                break;
            case R.id.show_bar:
                showBar();
                break;
            case R.id.hide_bar:
                hideBar();
                break;
            case R.id.agreement_view:
                startActivity(new Intent(this, UserAgreeMentActivity.class));
                break;
            case R.id.send_verify_view:
                phone = phoneEdit.getText().toString();
                // Only an 11-character number starting with 1 is accepted: 12345678901 passes,
                // while the 10-character 0123456789 fails. No digit check is made here.
                if (phone.length() == 11 && phone.startsWith("1")) {
                    verifyPhoneNumber();
                } else {
                    showToast("手机格式不正确!");
                }
                break;
            default:
                break;
        }
    }

    private void verifyPhoneNumber() {
        if (!checkingPhone) {
            checkingPhone = true;
            new AccountCheckTask(this).execute();
        }
    }

    /**
     * Asks the sendSMS cloud function for a code with send_type kd_sign; unlike validateSmsCode,
     * it makes no local empty check.
     */
    final void sendSmsCode(String phone) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("send_type", "kd_sign");
        ParseCloud.callFunctionInBackground("sendSMS", params, new LoginSendCodeCallback(this));
    }

    /**
     * Looks the phone up in PYOldUsers by user_mobile; UserLookupCallback gets the password and
     * phone along with the result list.
     */
    private void checkOldUser(String phone, String pwd) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PYOldUsers");
        query.whereEqualTo("user_mobile", phone);
        query.findInBackground(new UserLookupCallback(this, pwd, phone));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result except RESULT_CANCELED for request code 200 counts as a completed login;
        // other request codes are ignored.
        if(resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 200:
                    onLoginSuccess();
                    break;
                default:
                    break;
            }
        }
    }

    public void onLoginSuccess() {
        // Both branches send the com.jiang.login broadcast before finishing; only the full flow
        // registers the push installation and opens HomeActivity.
        if (useSimpleLogin) {
            sendBroadcast(new Intent("com.jiang.login"));
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            registerInstallation();
            sendBroadcast(new Intent("com.jiang.login"));
            startActivity(new Intent(getSelf(), HomeActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving its window when the
        // activity is destroyed during a request.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * With a JPush registration ID, the ID is stored on the current installation under
     * GCMSenderId, and the save result goes to LoginInstallationSaveCallback with the user. With
     * an empty ID, the installation is linked to the current user directly. Nothing happens when
     * no user is logged in.
     */
    final void registerInstallation() {
        ParseUser user = ParseUser.getCurrentUser();
        String channelId = JPushInterface.getRegistrationID(getApplication());
        if (!TextUtils.isEmpty(channelId)) {
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            installation.put("GCMSenderId", channelId);
            installation.saveInBackground(new LoginInstallationSaveCallback(this, user, installation));
        } else {
            if (user != null) {
                user.put("installation", ParseInstallation.getCurrentInstallation());
                user.put("deviceType", "android");
                user.saveInBackground();
            }
        }
    }


}
