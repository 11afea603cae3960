/*
 * Shows a store's level screen. It binds its views, titles the bar and fetches the store whose id
 * came in the storeId extra, handing the result to a callback built from this activity. A tap on
 * the points row opens a web page with the scoring rules.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.app.AppUrls;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.widget.CircleImageView;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.TitleBarView;

public class LevelActivity extends BaseActivity {

    @BindView(R.id.titlebar_level)
    TitleBarView titleBar;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.progress_view)
    StrokeColorText progressView;
    @BindView(R.id.progress_layout)
    FrameLayout progressLayout;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.progress_text1)
    TextView progressText1;
    @BindView(R.id.level_text)
    TextView levelText;
    @BindView(R.id.rl_point)
    RelativeLayout rlPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        ButterKnife.bind(this);

        // The title reads "store level", and the left button's listener is also given this
        // activity.
        titleBar.setTitle("店铺等级");
        titleBar.setOnLeftClickListener(new LevelCloseClickListener
                (this));
        loadStore();
    }

    private void loadStore() {
        // Reads the id that the launching screen put under storeId; the fetch then runs in the
        // background.
        String storeId = getIntent().getStringExtra("storeId");
        Store.withId(storeId).fetchInBackground(new LevelLoadCallback
                (this));
    }

    @OnClick(R.id.rl_point)
    public void onClick() {
        // Opens WebActivity with the title "scoring rules" and AppUrls.levelUrl as its page.
        Intent intent = new Intent(getApplication(), WebActivity.class);
        intent.putExtra("title", "评分规则");
        intent.putExtra("url", AppUrls.levelUrl);
        startActivity(intent);
    }
}
