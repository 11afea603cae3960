/*
 * Lets a store owner choose between two header templates for the store and preview each. onCreate
 * starts a background fetch of the store by the storeId extra; until store is set, every click
 * only shows a loading toast. Tapping an image opens TemplateActivity for preview, and tapping a
 * template row sets the store's templet to "headerTempDeep" or "headerTempPure" and saves it in
 * the background. refreshTemplateChecks marks the selected template from templateIndex.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.widget.TitleBarView;
import com.parse.ParseQuery;

public class FixStoreActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.text_template)
    TextView textTemplate;
    @BindView(R.id.ll_template)
    LinearLayout llTemplate;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.text_template2)
    TextView textTemplate2;
    @BindView(R.id.ll_template2)
    LinearLayout llTemplate2;
    @BindView(R.id.check_one)
    ImageView checkOne;
    @BindView(R.id.check_two)
    ImageView checkTwo;
    /**
     * Null until the fetch result is stored; each click handler checks it before use.
     */
    Store store;
    /**
     * 0 marks the first template as selected; any other value marks the second.
     */
    int templateIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_store);
        ButterKnife.bind(this);
        titleBar.setTitle("店铺装修");
        titleBar.setOnLeftClickListener(new FixStoreFinishListener(this));
        titleBar.addRightText("浏览", new FixStoreWebListener(this));
        loadStore();
    }

    private void loadStore() {
        ParseQuery<Store> query = Store.query();
        query.whereEqualTo("objectId", getIntent().getStringExtra("storeId"));
        query.getFirstInBackground(new FixStoreFetchCallback(this));
    }

    /**
     * Shows exactly one check mark and colours that template's label with the main colour, the
     * other label dark.
     */
    final void refreshTemplateChecks() {
        if (templateIndex == 0) {
            checkOne.setVisibility(View.VISIBLE);
            checkTwo.setVisibility(View.GONE);
            textTemplate.setTextColor(getResources().getColor(R.color.app_main_color));
            textTemplate2.setTextColor(getResources().getColor(R.color.app_text_dark));
        } else {
            checkOne.setVisibility(View.GONE);
            checkTwo.setVisibility(View.VISIBLE);
            textTemplate.setTextColor(getResources().getColor(R.color.app_text_dark));
            textTemplate2.setTextColor(getResources().getColor(R.color.app_main_color));

        }
    }

    @OnClick({R.id.image1, R.id.ll_template, R.id.image2, R.id.ll_template2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                if (store == null) {
                    showToast("数据加载中。。。");
                }else {
                    // The third argument is true when the store already uses the first template,
                    // and 0 identifies the template being previewed; the image2 case passes 1 and
                    // checks "headerTempPure".
                    TemplateActivity.open(getSelf(), store, (store.getTemplet().equals("headerTempDeep")), 0);
                }
                break;
            case R.id.ll_template:
                if (store == null) {
                    showToast("数据加载中。。。");
                } else {
                    // The new value is set on the loaded Store object before the background save,
                    // and ResetModeSaveCallback receives the save result.
                    store.setTemplet("headerTempDeep");
                    store.saveInBackground(new ResetModeSaveCallback(this));
                }
                break;
            case R.id.image2:
                if (store == null) {
                    showToast("数据加载中。。。");
                } else {
                    TemplateActivity.open(getSelf(), store, (store.getTemplet().equals("headerTempPure")), 1);
                }
                break;
            case R.id.ll_template2:
                if (store == null) {
                    showToast("数据加载中。。。");
                } else {
                    store.setTemplet("headerTempPure");
                    // Same as the first row but for the second template, reporting to
                    // SetModeSaveCallback.
                    store.saveInBackground(new SetModeSaveCallback(this));
                }
                break;
        }
    }
}
