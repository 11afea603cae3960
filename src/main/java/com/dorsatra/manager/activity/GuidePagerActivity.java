/*
 * Shows a four-page swipeable intro. Each page is inflated from one layout, given an orange top
 * strip and one guide image, and collected in pageViews for the adapter built from this activity.
 * A circle indicator follows the pager, and the activity itself listens for page changes. When the
 * last page is selected, an enter image on that page is placed below the image area and slid in
 * from the left edge to the horizontal center. On any other page that image is hidden. The last
 * page also gets a click listener built from this activity.
 */
package com.dorsatra.manager.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.widget.autoviewpager.CirclePageIndicator;

import java.util.ArrayList;

public class GuidePagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Pixel height of the guide image area. It is computed once in initViews and reused in
     * onPageSelected to place the enter image just below it.
     */
    private int imageHeight;

    /**
     * Holds one inflated page per image resource, in display order. Its size decides which
     * position counts as the last page.
     */
    ArrayList<View> pageViews;

    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;

    /**
     * Taken from the last page only. onPageSelected relies on it being found before any page
     * change arrives.
     */
    ImageView enterImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_pager);
        initViews();
    }

    private void initViews() {
        // 图片高度按屏幕高度的 1133/1334 计算
        imageHeight = (int) ((float) DisplayUtil.getInstance()
                .getScreenHeight(this) / 1334 * 1133);

        int backColor = Color.parseColor("#ffa82d");

        viewPager = (ViewPager) findViewById(R.id.guide_view_pager);
        int[] resIds = {R.mipmap.guide_1,
                R.mipmap.guide_2,
                R.mipmap.guide_3,
                R.mipmap.guide_4};

        pageViews = new ArrayList<>();
        for (int i = 0; i < resIds.length; i++) {
            // Inflated with no parent, so the view is not attached to anything here.
            View view = LayoutInflater.from(this).inflate(R.layout.guide_view, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.guide_image);
            View topView = view.findViewById(R.id.guide_top_view);
            topView.setBackgroundColor(backColor);
            imageView.setImageResource(resIds[i]);
            pageViews.add(view);

            // 最后一页设置点击事件并取得进入按钮
            if (i == resIds.length - 1) {
                view.setOnClickListener(new GuideFinishClickListener(this));
                enterImage = (ImageView) view.findViewById(R.id.guide_line_enter);
            }
        }
        viewPager.setAdapter(new GuidePagerAdapter(this));
        // A limit of 4 with four pages keeps every page in memory, so the last page's views stay
        // created while swiping.
        viewPager.setOffscreenPageLimit(4);

        pageIndicator = (CirclePageIndicator) findViewById(R.id.guide_page_indicator);

        pageIndicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(GuidePagerActivity.this);

        viewPager.setPageTransformer(true, new GuidePageTransformer(this));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == pageViews.size() - 1) {
            enterImage.setVisibility(View.VISIBLE);
            // Example: a 1080-pixel-wide screen and a 300-pixel-wide image give toX = 540 - 150 =
            // 390, which centers the image; fromX is then -300, fully off the left edge.
            float toX = DisplayUtil.getInstance().getScreenWidth(GuidePagerActivity.this)
                    / 2 - enterImage.getMeasuredWidth() / 2;
            // Example: on a 1334-pixel-tall screen imageHeight is 1133, so the image's top sits 14
            // dp below pixel 1133.
            enterImage.setY(imageHeight + DisplayUtil.getInstance().dipToPixels(getApplication(),
                    14));
            float fromX = -enterImage.getMeasuredWidth();
            // Animates from fromX to toX over 420 ms, and each frame's value goes to a listener
            // built from this activity.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromX, toX);
            valueAnimator.setDuration(420);
            valueAnimator.addUpdateListener(new GuideIndicatorAnimatorListener(GuidePagerActivity.this));
            valueAnimator.start();
        } else {
            enterImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
