/*
 * Lets the user pick one of two store navigation styles and returns the choice to the caller.
 * onCreate matches the incoming "naviStyle" extra against styleNames to find the starting index.
 * resetPrevious() greys out the option at appliedStyle and records the new index, then
 * markSelected() highlights the option at selectedStyle. A tap on either layout runs the same pair
 * in that order. It then returns the chosen name with result code 300 and closes the screen.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class StoreNaviStyleActivity extends androidx.appcompat.app.AppCompatActivity {

    @BindView(R.id.title_bar) TitleBarView titleBar;
    @BindView(R.id.checkone) ImageView checkOne;
    @BindView(R.id.textone) TextView textOne;
    @BindView(R.id.layout_one) LinearLayout layoutOne;
    @BindView(R.id.checktwo) ImageView checkTwo;
    @BindView(R.id.texttwo) TextView textTwo;
    @BindView(R.id.layout_two) LinearLayout layoutTwo;

    private Intent resultIntent;
    /**
     * The array index is the style number used by selectedStyle and appliedStyle, so the order
     * here must match option one (index 0) and option two (index 1) in the layout.
     */
    private String[] styleNames = {"明细导航","分类导航"};
    /**
     * Stays 0 when the extra is missing or matches neither name, so option one is the default.
     */
    private int selectedStyle=0;
    /**
     * Index of the option whose highlight resetPrevious() clears; it starts at 0 and is
     * overwritten with selectedStyle on every reset.
     */
    private int appliedStyle = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_navi);
        ButterKnife.bind(this);

        // The comparison calls equals on the array literal, so a null extra matches nothing and
        // leaves the default index.
        for (int i = 0; i <styleNames.length ; i++) {
            if(styleNames[i].equals(getIntent().getStringExtra("naviStyle"))){
                selectedStyle = i;
                break;
            }
        }
        // With appliedStyle still 0, the first reset always greys option one before the highlight.
        // For example, an extra equal to the second name gives selectedStyle 1: option one ends
        // grey and option two ends highlighted.
        resetPrevious();
        markSelected();
    }

    /**
     * Only indexes 0 and 1 are handled; any other value changes nothing on screen.
     */
    private void markSelected() {
        if(selectedStyle==0){
            checkOne.setVisibility(View.VISIBLE);
            textOne.setText("正在使用");
            textOne.setTextColor(getResources().getColor(R.color.colorPrimary));
            layoutOne.setBackgroundResource(R.drawable.frame_round_blue);
        }else if(selectedStyle==1){
            checkTwo.setVisibility(View.VISIBLE);
            textTwo.setText("正在使用");
            textTwo.setTextColor(getResources().getColor(R.color.colorPrimary));
            layoutTwo.setBackgroundResource(R.drawable.frame_round_blue);
        }
    }

    private void resetPrevious() {
        if(appliedStyle==0){
            checkOne.setVisibility(View.GONE);
            textOne.setText("使用此模板");
            textOne.setTextColor(getResources().getColor(R.color.text_grey_level_0));
            layoutOne.setBackgroundResource(R.drawable.frame_round_grey);
        }else if(appliedStyle==1){
            checkTwo.setVisibility(View.GONE);
            textTwo.setText("使用此模板");
            textTwo.setTextColor(getResources().getColor(R.color.text_grey_level_0));
            layoutTwo.setBackgroundResource(R.drawable.frame_round_grey);
        }
        appliedStyle = selectedStyle;
    }

    @OnClick({R.id.layout_one,R.id.layout_two})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.layout_one:
                selectedStyle = 0;
                resetPrevious();
                markSelected();
                resultIntent = new Intent();
                resultIntent.putExtra("naviStyle",styleNames[selectedStyle]);
                // The caller receives result code 300, not RESULT_OK, with the chosen name under
                // "naviStyle", so the caller must check for 300.
                setResult(300,resultIntent);
                finish();
                break;
            case R.id.layout_two:
                selectedStyle = 1;
                resetPrevious();
                markSelected();
                resultIntent = new Intent();
                resultIntent.putExtra("naviStyle",styleNames[selectedStyle]);
                setResult(300,resultIntent);
                finish();
                break;
        }
    }
}
