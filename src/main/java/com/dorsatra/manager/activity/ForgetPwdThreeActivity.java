/*
 * Final password-reset step. Only when a non-empty mobile extra is present does onCreate wire the
 * title bar, inputs and button. A click checks that both entries match, then that AppUtil accepts
 * the password, then shows a loading dialog and calls the cloud function "changeUserPassword" with
 * the new password and mobile, whose result goes to ResetPwdCallback.
 */
package com.dorsatra.manager.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.AppUtil;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.widget.TitleBarView;
import com.parse.ParseCloud;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdThreeActivity extends BaseActivity implements View.OnClickListener {
    private EditText newPasswordInput, confirmPasswordInput;
    private TitleBarView titleBar;
    private String mobile;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_three);
        mobile = getIntent().getStringExtra("mobile");
        // With an empty mobile nothing is wired, so the button has no listener and the input
        // fields stay null.
        if (!TextUtils.isEmpty(mobile)) {
            titleBar = (TitleBarView) findViewById(R.id.title_bar);
            findViewById(R.id.send_code).setOnClickListener(this);
            titleBar.setTitle("设置新密码");
            titleBar.setOnLeftClickListener(new ForgetPwdThreeFinishListener(this));
            newPasswordInput = (EditText) findViewById(R.id.new_password);
            confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
            findViewById(R.id.send_code).setOnClickListener(this);
        }
    }

    /**
     * Order matters: the match check runs first, so a mismatch is reported even when neither entry
     * would pass the format check.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                String newPassword = newPasswordInput.getText().toString();
                String confirmPassword = confirmPasswordInput.getText().toString();
                if (!newPassword.equals(confirmPassword)) {
                    showToast("两次密码不一致!");
                    break;
                } else {
                    //检查密码格式
                    if (AppUtil.getInstance().isValidPassword(newPassword)) {
                        // Kept in a field so it stays reachable after this method returns.
                        loadingDialog = DisplayUtil.getInstance().createLoadingDialog(this);
                        loadingDialog.show();
                        changePassword(newPassword);
                    } else {
                        // If isValidPassword rejects a password of 6 to 20 characters, neither
                        // branch matches and no message is shown.
                        if (newPassword.length() < 6) {
                            showToast(getResources().getString(R.string.error_password));
                        } else if (newPassword.length() > 20) {
                            showToast(getResources().getString(R.string.validate_password_maxlength));
                        }
                    }
                }
                break;
        }
    }


    /**
     * The new password is sent as typed, together with the mobile from the intent.
     */
    private void changePassword(String passwordString) {
        Map<String, Object> params = new HashMap<>();
        params.put("newPassword", passwordString);
        params.put("mobile", mobile);
        ParseCloud.callFunctionInBackground("changeUserPassword", params,
                new ResetPwdCallback(this));
    }
}
