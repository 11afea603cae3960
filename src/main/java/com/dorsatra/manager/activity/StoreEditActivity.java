/*
 * Lets the user edit one store text field, picked by the "type" extra. "name" and "wechat" both
 * use the name box and hide the description box, while "desc" uses only the description box. The
 * current value from the extras is prefilled when it is non-empty, and the save action in the
 * title bar is given the same type.
 */
package com.dorsatra.manager.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.widget.TitleBarView;

/**
 * 编辑小店名称和简介
 */

public class StoreEditActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.store_name_edit)
    EditText storeNameEdit;


    Dialog loadingDialog;
    @BindView(R.id.store_desc_edit)
    EditText storeDescEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_edit);
        ButterKnife.bind(this);
        // The caller must pass a "type" extra, since it is dereferenced by the first equals; any
        // other value leaves both boxes visible and the title unchanged.
        String type=getIntent().getStringExtra("type");
        if(type.equals("name")){
            titleBar.setTitle("修改店铺名称");
            storeDescEdit.setVisibility(View.GONE);
           String name=getIntent().getStringExtra("name");
           if(!TextUtils.isEmpty(name)){
            storeNameEdit.setText(""+name);
           }
        }else  if(type.equals("desc")){
            titleBar.setTitle("修改店铺简介");
            storeNameEdit.setVisibility(View.GONE);
            String desc=getIntent().getStringExtra("desc");
            if(!TextUtils.isEmpty(desc)){
                storeDescEdit.setText(""+desc);
            }
        }else  if(type.equals("wechat")){
            titleBar.setTitle("修改微信号");
            storeDescEdit.setVisibility(View.GONE);
            String wechat=getIntent().getStringExtra("wechat");
            if(!TextUtils.isEmpty(wechat)){
                storeNameEdit.setText(""+wechat);
            }
        }
        // Created here once, before the title bar listeners are attached.
        loadingDialog= DisplayUtil.getInstance().createLoadingDialog(StoreEditActivity.this);
        titleBar.setOnLeftClickListener(new StoreEditBackClickListener(StoreEditActivity.this));
        titleBar.addRightText("保存",new StoreEditSaveClickListener(StoreEditActivity.this,type));
    }
}
