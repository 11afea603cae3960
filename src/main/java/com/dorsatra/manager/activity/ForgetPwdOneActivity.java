/*
 * First step of password recovery: looks up its views by id without view binding, sets the title,
 * closes on the back control, and gives the send_code button its send-code listener. When a step
 * it started returns any result but RESULT_CANCELED, it finishes too.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class ForgetPwdOneActivity extends BaseActivity {
     private Button nextButton;
     private TitleBarView titleBar;
     /**
      * Package-private, unlike the other two views; it holds the view with id code.
      */
     EditText mobileInput;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_one);
        nextButton = (Button) findViewById(R.id.send_code);
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        mobileInput = (EditText) findViewById(R.id.code);
        titleBar.setTitle("忘记密码");
        titleBar.setOnLeftClickListener(new ForgetPwdOneFinishListener(this));
        nextButton.setOnClickListener(new ForgetPwdSendCodeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result but RESULT_CANCELED, such as RESULT_OK, means a later step finished, so this
        // step closes too.
        if (resultCode != RESULT_CANCELED) {
            finish();
        }
    }
}
