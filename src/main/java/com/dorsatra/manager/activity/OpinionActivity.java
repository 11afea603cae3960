/*
 * Feedback form with a type radio group, a content field and a contact phone field. onCreate finds
 * the views by id and titles the bar, then hands the back button, the right-hand submit text and
 * type changes to listener objects that receive this activity.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class OpinionActivity extends BaseActivity {
    private TitleBarView titleBar;
    private RadioGroup typeGroup;
    EditText contentEdit;
    EditText contactEdit;
    /**
     * Starts as "1" before any radio change is handled.
     */
    String selectedType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        this.typeGroup = ((RadioGroup) findViewById(R.id.type_group));
        this.titleBar = ((TitleBarView) findViewById(R.id.titlebar));
        this.contentEdit = ((EditText) findViewById(R.id.et_content));
        this.contactEdit = ((EditText) findViewById(R.id.et_contact_phone));
        this.titleBar.setTitle("意见反馈");
        this.titleBar.setOnLeftClickListener(new OpinionBackListener(this));
        this.titleBar.addRightText("提交", new OpinionSubmitListener(this));
        this.typeGroup.setOnCheckedChangeListener(new OpinionTypeChangeListener(this));
    }
}
