/*
 * Settings screen: it binds its rows, gives the title bar a back listener, and routes taps on five
 * rows through one onClick. Feedback and about open their screens, and rating opens this app's
 * listing through a market URI. Log out ends the Parse session, removes the stored store id,
 * finishes the activities held by ActivityStack and opens the login screen.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.ActivityStack;
import com.dorsatra.manager.util.Preferences;
import com.dorsatra.manager.widget.SlideSwitch;
import com.dorsatra.manager.widget.TitleBarView;
import com.parse.ParseUser;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.titleBar) TitleBarView titleBar;
    @BindView(R.id.msg_rl) RelativeLayout msgLayout;
    @BindView(R.id.feedback_rl) RelativeLayout feedBackLayout;
    @BindView(R.id.good_evaluation_rl) RelativeLayout goodEvalLayout;
    @BindView(R.id.about_us_rl) RelativeLayout aboutUsLayout;
    @BindView(R.id.log_out_tv) TextView logOutTv;
    @BindView(R.id.slideSwitch) SlideSwitch slideSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        titleBar.setTitle("设置");
        titleBar.setOnLeftClickListener(new SettingBackClickListener(this));
    }

    @OnClick({R.id.msg_rl,R.id.feedback_rl,R.id.good_evaluation_rl,R.id.about_us_rl,R.id.log_out_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_rl:
                startActivity(new Intent(this, OpinionActivity.class));
                break;
            case R.id.about_us_rl:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.good_evaluation_rl:
                // startActivity throws ActivityNotFoundException when no app handles market URIs;
                // the catch shows a toast instead of letting the app crash.
                try {
                    // getPackageName gives this app's own id, so the URI points at its listing.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    showToast("手机未安装市场应用");
                }
                break;
            case R.id.log_out_tv:
                // logOut is skipped when no user is signed in, but the local cleanup below still
                // runs.
                if (ParseUser.getCurrentUser() != null) {
                    ParseUser.getCurrentUser();
                    ParseUser.logOut();
                }
                Preferences.remove(SettingActivity.this, "storeId");
                // The stack is cleared before the login screen is started, so the new screen is
                // not among those finished.
                ActivityStack.getInstance().finishAll();
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }
}
