/*
 * Shows an about screen with a close listener and title on the title bar, a version label built
 * from ErrorHandler's version name, and a market click listener on the grade button.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.widget.TitleBarView;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setupViews();
    }

    /**
     * Runs after setContentView in onCreate, because every findViewById call here needs the
     * inflated layout.
     */
    private void setupViews() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleBarView);
        titleBarView.setOnLeftClickListener(new AboutUsCloseListener(this));
        titleBarView.setTitle("关于我们");

        TextView tvVersionName = (TextView) findViewById(R.id.tv_version_name);
        tvVersionName.setText("版本: " + ErrorHandler.getVersionName(this));

        findViewById(R.id.btn_grade).setOnClickListener(new AboutUsMarketClickListener(this));
    }
}
