/*
 * A header bar inflated from a layout. The constructor reads the title, left icon and background
 * color attributes, shows or hides the back icon, and wires the back area to a click listener that
 * gets this view. Callers add items on the right through addRightText and addRightIcon, which both
 * append into the right_ll container, and they can reach the inner views through the getters.
 * rightView points at the last item added, and getRightView and setRightImage act on it.
 */
package com.dorsatra.manager.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;

@SuppressLint("NewApi")
public class TitleBarView extends RelativeLayout {

    OnClickListener leftClickListener;
    private ImageView leftImage;
    private String title;
    private TextView titleView;
    private RelativeLayout headerLayout;
    private LinearLayout rightLinear;
    private ImageView rightImage;
    private StrokeColorText leftBlackBg;
    private StrokeColorText rightBlackBg;
    private View backView;

    private Drawable leftIcon;
    private int backgroundColor;

    private View rightView;
    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        title = typedArray.getString(R.styleable.TitleBarView_titleText);
        leftIcon = typedArray.getDrawable(R.styleable.TitleBarView_leftIcon);
        // Without a titleBackground attribute, the bar uses the accent color.
        backgroundColor = typedArray.getColor(R.styleable.TitleBarView_titleBackground, context.getResources().getColor(R.color.colorAccent));
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.lp_titlebar_layout, this);
        headerLayout = (RelativeLayout) findViewById(R.id.head_layout);
        headerLayout.setBackgroundColor(backgroundColor);
        rightLinear = (LinearLayout) findViewById(R.id.right_ll);
        leftImage = (ImageView) findViewById(R.id.back);
        // Without a leftIcon attribute the back image is GONE and takes no space, but the back
        // area is still wired for clicks below.
        if (leftIcon != null) {
            leftImage.setImageDrawable(leftIcon);
        } else {
            leftImage.setVisibility(GONE);
        }
        backView = findViewById(R.id.back_layout);
        titleView = (TextView) findViewById(R.id.title);
        leftBlackBg = (StrokeColorText) findViewById(R.id.black_bg_left);
        rightBlackBg = (StrokeColorText) findViewById(R.id.black_bg_right);
        rightImage = (ImageView) findViewById(R.id.right_iv);
        // An empty or missing title keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        backView.setOnClickListener(new TitleBarBackClickListener(this));
    }

    public ImageView getRight_iv() {
        return rightImage;
    }

    public StrokeColorText getRightBlackBg() {
        return rightBlackBg;
    }

    public StrokeColorText getLeftBlackBg() {
        return leftBlackBg;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getRightView() {
        return rightView;
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        leftClickListener = listener;
    }

    public ImageView getLeft_iv() {
        return leftImage;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightText(String text) {
        // Finds the first view with the id right_tv, which addRightText assigns; before any such
        // call this does nothing.
        View rightText = findViewById(R.id.right_tv);
        if(rightText != null)
        ((TextView)rightText).setText(text);
    }

    public void addRightText(String text, OnClickListener listener) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams params;
        // This local wrapper shadows the field. Each call makes a new wrapper holding one TextView
        // and appends it at the end of the field's container.
        LinearLayout rightLinear = new LinearLayout(getContext());
        // Every text item gets the same id, so when there are several, setRightText reaches only
        // the first one found.
        tv.setId(R.id.right_tv);
        rightLinear.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rightView = tv;
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setText(text);
        // 16 is read as sp, while the padding below is 3 raw pixels.
        tv.setTextSize(16);
        tv.setPadding(3, 0, 3, 0);
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightView.setLayoutParams(params);
        rightLinear.addView(rightView);
        if (listener != null) {
            // The click goes on the wrapper, so it covers the wrapper's full height.
            rightLinear.setOnClickListener(listener);
        }
        this.rightLinear.addView(rightLinear);
    }

    public void addRightIcon(int resId, OnClickListener listener) {
        ImageView iv = new ImageView(getContext());
        rightView = iv;
        // Icons are 28 dp square with 4 dp padding, converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.getInstance().dipToPixels(getContext(), 28), DisplayUtil.getInstance().dipToPixels(getContext(), 28));
        iv.setImageResource(resId);
        iv.setPadding(DisplayUtil.getInstance().dipToPixels(getContext(), 4), DisplayUtil.getInstance().dipToPixels(getContext(), 4), DisplayUtil.getInstance().dipToPixels(getContext(), 4), DisplayUtil.getInstance().dipToPixels(getContext(), 4));
        if (listener != null) {
            iv.setOnClickListener(listener);
        }
        // A 6 dp left margin separates the icon from any item already in the container, text
        // wrappers included.
        if (rightLinear.getChildCount() >= 1) {
            params.leftMargin = DisplayUtil.getInstance().dipToPixels(getContext(), 6);
        }
        rightLinear.addView(iv, params);
    }

    public LinearLayout getRightLinear() {
        return rightLinear;
    }

    public void setRightImage(int resid) {
        // Acts only when the latest right item is an image, so after addRightText it does nothing.
        if (rightView != null && rightView instanceof ImageView) {
            ((ImageView) rightView).setImageResource(resid);
        }
    }
}
