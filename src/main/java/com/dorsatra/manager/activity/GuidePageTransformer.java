/*
 * Fades the image on each guide page according to that page's scroll position, so the centred page
 * is fully opaque and its neighbours fade linearly.
 */
package com.dorsatra.manager.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.dorsatra.manager.R;

class GuidePageTransformer implements ViewPager.PageTransformer {
    final GuidePagerActivity activity;

    GuidePageTransformer(GuidePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View view, float position) {
        // Every page layout must contain guide_image, otherwise v is null and setAlpha throws.
        View v = view.findViewById(R.id.guide_image);
        if (position == 0) {
            v.setAlpha(1);
        } else {
            if (position < 0) {
                //向左滑时前一张的执行该动画
                v.setAlpha(1 - Math.abs(position));
            } else {
                // For example, a page at -0.25 gets alpha 0.75, and so does a page at 0.25. Pages
                // beyond position 1 keep the alpha they last had.
                if (position <= 1) {
                    //向右滑的时候动画取反
                    v.setAlpha(Math.abs(1 - position));
                }
            }
        }
    }
}
