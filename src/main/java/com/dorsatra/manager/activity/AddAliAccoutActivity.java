package com.dorsatra.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.TitleBarView;

/**
 * 添加支付宝账号
 */
public class AddAliAccoutActivity extends BaseActivity {

    /**
     * Static hand-off slot: start() fills it before launching and onDestroy clears it once the
     * screen is finishing, so only one pending store exists at a time.
     */
    static Store store;

    /**
     * The context must be an Activity, because the cast throws otherwise; the caller receives the
     * result under request code 500.
     */
    public static void start(Context context, Store store, String from) {
        AddAliAccoutActivity.store = store;
        Intent intent = new Intent(context, AddAliAccoutActivity.class);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent, 500);
    }

    @BindView(R.id.titleBarView)
    TitleBarView titleBar;

    @BindView(R.id.et_alipay)
    EditText etAlipay;

    @BindView(R.id.btnNext)
    StrokeColorText btnNext;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static store once the screen is finishing; a screen recreated after a
        // rotation still reads it.
        if (isFinishing()) store = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ali_account);
        ButterKnife.bind(this);

        titleBar.setOnLeftClickListener(new AddAliAccountBackListener(this));
        titleBar.setTitle("添加账户");

        btnNext.setOnClickListener(new AddAlipayClickListener(this));
    }

}
