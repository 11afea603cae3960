/*
 * Shows four list style tiles and returns the one the user picks. The style name passed in the
 * "listStyle" extra selects the starting tile by its index in styleNames. A click sets that index,
 * restyles the tiles, returns the name with result code 300 and finishes. Tile appearance changes
 * in two steps that share lastStyle and currentStyle: clearPreviousStyle resets the tile at
 * lastStyle and records currentStyle as the new lastStyle, then applySelectedStyle highlights the
 * tile at currentStyle.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

/**
 * 列表样式选择页面
 */

public class StoreListStyleActivity extends AppCompatActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.check_one)
    ImageView checkOne; //选中图标
    @BindView(R.id.text_one)
    TextView textOne;//使用文字
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;//选择样式按钮
    @BindView(R.id.check_two)
    ImageView checkTwo;//选中图标
    @BindView(R.id.text_two)
    TextView textTwo;//使用文字
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;//选择样式按钮
    @BindView(R.id.check_three)
    ImageView checkThree;//选中图标
    @BindView(R.id.text_three)
    TextView textThree;//使用文字
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;//选择样式按钮
    @BindView(R.id.check_four)
    ImageView checkFour;//选中图标
    @BindView(R.id.text_four)
    TextView textFour;//使用文字
    @BindView(R.id.layout_four)
    LinearLayout layoutFour;//选择样式按钮


    /**
     * Both hold an index from 0 to 3 into styleNames and the four tiles; lastStyle is the tile
     * currently drawn as selected, which starts as tile one.
     */
    private int lastStyle=0; //上一个选中的样式
    private int currentStyle=0;//当前选中的样式
    /**
     * The order here must match the four layouts.
     */
    private String [] styleNames={"明细列表","大图列表","多图列表","宫格列表"};
    /**
     * Rebuilt on every click, carrying the picked style name back to the caller.
     */
    private Intent resultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_style);
        ButterKnife.bind(this);
        String style = getIntent().getStringExtra("listStyle");
        int length = styleNames.length;
        // Linear search for the passed name; for "大图列表" currentStyle becomes 1. A missing or
        // unknown name matches nothing and keeps tile one, index 0.
        for( int i=0;i<length;i++){
            if(styleNames[i].equals(style)){
                currentStyle=i;
                break;
            }
        }
        // Clearing must come first, since it reads lastStyle before overwriting it with
        // currentStyle; at start lastStyle is 0, so tile one is reset and then the matching tile
        // is highlighted.
        clearPreviousStyle();
        applySelectedStyle();
    }



    @OnClick({R.id.layout_one, R.id.layout_two, R.id.layout_three, R.id.layout_four})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_one:
                currentStyle =0;
                clearPreviousStyle();
                applySelectedStyle();
                resultIntent=new Intent();
                resultIntent.putExtra("listStyle",styleNames[currentStyle]);
                // The caller gets result code 300 and the name under "listStyle", the same key
                // used for the incoming style.
                setResult(300,resultIntent);
                finish();
                break;
            case R.id.layout_two:
                currentStyle =1;
                clearPreviousStyle();
                applySelectedStyle();
                resultIntent=new Intent();
                resultIntent.putExtra("listStyle",styleNames[currentStyle]);
                setResult(300,resultIntent);
                finish();
                break;
            case R.id.layout_three:
                currentStyle =2;
                clearPreviousStyle();
                applySelectedStyle();
                resultIntent=new Intent();
                resultIntent.putExtra("listStyle",styleNames[currentStyle]);
                setResult(300,resultIntent);
                finish();
                break;
            case R.id.layout_four:
                currentStyle =3;
                clearPreviousStyle();
                applySelectedStyle();
                resultIntent=new Intent();
                // This literal equals styleNames[3], so all four cases return the name at the
                // picked index.
                resultIntent.putExtra("listStyle","宫格列表");
                setResult(300,resultIntent);
                finish();
                break;
        }
    }

    /**
     * 应用选中的样式
     */
    private void applySelectedStyle() {
        // Only indexes 0 to 3 are handled; any other value highlights no tile.
        if(currentStyle==0){
            checkOne.setVisibility(View.VISIBLE);
            textOne.setText("正在使用");
            textOne.setTextColor(getResources().getColor(R.color.colorPrimary));
            layoutOne.setBackgroundResource(R.drawable.select_style_shape);
        }
        else if(currentStyle==1){
            checkTwo.setVisibility(View.VISIBLE);
            textTwo.setText("正在使用");
            textTwo.setTextColor(getResources().getColor(R.color.colorPrimary));
            layoutTwo.setBackgroundResource(R.drawable.select_style_shape);
        }
        else  if(currentStyle==2){
            checkThree.setVisibility(View.VISIBLE);
            textThree.setText("正在使用");
            textThree.setTextColor(getResources().getColor(R.color.colorPrimary));
            layoutThree.setBackgroundResource(R.drawable.select_style_shape);
        }
        else if(currentStyle==3){
            checkFour.setVisibility(View.VISIBLE);
            textFour.setText("正在使用");
            textFour.setTextColor(getResources().getColor(R.color.colorPrimary));
            layoutFour.setBackgroundResource(R.drawable.select_style_shape);
        }

    }

    /**
     * 清除选中的样式
     */

    private void clearPreviousStyle() {
        // Only the tile at lastStyle is reset; because this runs before each applySelectedStyle
        // call, which highlights a single tile, at most one tile is highlighted by this code at a
        // time.
        if (lastStyle == 0) {
            checkOne.setVisibility(View.GONE);
            textOne.setText("使用此模板");
            textOne.setTextColor(getResources().getColor(R.color.grayTitle));
            layoutOne.setBackgroundResource(R.drawable.point_bg);
        } else if (lastStyle == 1) {
            checkTwo.setVisibility(View.GONE);
            textTwo.setText("使用此模板");
            textTwo.setTextColor(getResources().getColor(R.color.grayTitle));
            layoutTwo.setBackgroundResource(R.drawable.point_bg);
        } else if (lastStyle == 2) {
            checkThree.setVisibility(View.GONE);
            textThree.setText("使用此模板");
            textThree.setTextColor(getResources().getColor(R.color.grayTitle));
            layoutThree.setBackgroundResource(R.drawable.point_bg);
        } else if (lastStyle == 3) {
            checkFour.setVisibility(View.GONE);
            textFour.setText("使用此模板");
            textFour.setTextColor(getResources().getColor(R.color.grayTitle));
            layoutFour.setBackgroundResource(R.drawable.point_bg);
        }
        // Recording the index here lets the next call reset the tile highlighted now; when
        // lastStyle already equals currentStyle, that tile is reset and then highlighted again.
        lastStyle = currentStyle;

    }
}
