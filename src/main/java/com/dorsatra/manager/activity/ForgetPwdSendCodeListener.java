/*
 * Reads the typed mobile number. When AppUtil accepts it as a phone number, the listener opens
 * ForgetPwdTwoActivity with the number in the "phone" extra and expects a result under request
 * code 200; otherwise a toast asks for a correct number.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

import com.dorsatra.manager.util.AppUtil;

class ForgetPwdSendCodeListener implements View.OnClickListener {
    final ForgetPwdOneActivity activity;

    ForgetPwdSendCodeListener(ForgetPwdOneActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        String phoneNum = this.activity.mobileInput.getText().toString();
        AppUtil.init();
        if (AppUtil.isPhoneNumber(phoneNum)) {
            Intent intent = new Intent(this.activity.getApplication(), ForgetPwdTwoActivity.class);
            intent.putExtra("phone", phoneNum);
            this.activity.startActivityForResult(intent, 200);
        } else {
            this.activity.showToast("请输入正确的手机号!");
        }
    }
}
