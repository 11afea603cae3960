/*
 * Renames a product category. onCreate fills the name field from the cateName extra, puts the
 * cursor after it, and gives the Save button a listener built with the cateId extra. Tapping the
 * category row opens its detail screen.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class EditCateActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.cate_name)
    EditText cateName;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.rl_cate)
    RelativeLayout rlCate;

    boolean isSaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_cate);
        ButterKnife.bind(this);
        titleBar.setTitle("修改分类");
        titleBar.setOnLeftClickListener(new FinishOnClickListener(this));
        cateName.setText(getIntent().getStringExtra("cateName"));
        // Without this the cursor sits at the start of the prefilled name.
        cateName.setSelection(cateName.getText().length());
        // Read once here; the Save listener keeps this value for the life of the screen.
        String cateId = getIntent().getStringExtra("cateId");
        titleBar.addRightText("保存", new CateSaveClickListener(this, cateId));
    }

    /**
     * Bound to the category row; it opens that category's detail screen using the same store, id
     * and name extras.
     */
    @OnClick
    public void onClick() {
        Intent intent = new Intent(getApplication(), CateDetailActivity.class);
        intent.putExtra("storeId", getIntent().getStringExtra("storeId"));
        intent.putExtra("cateId", getIntent().getStringExtra("cateId"));
        intent.putExtra("cateName", getIntent().getStringExtra("cateName"));
        startActivity(intent);
    }

}
