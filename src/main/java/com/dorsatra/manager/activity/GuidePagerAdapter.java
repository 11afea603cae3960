/*
 * Gives the guide's prebuilt page views to a ViewPager. The page count and each page come from
 * activity.pageViews, and each view is attached when it is instantiated and removed when it is
 * destroyed.
 */
package com.dorsatra.manager.activity;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
    final GuidePagerActivity activity;

    GuidePagerAdapter(GuidePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This check works because instantiateItem returns the page view itself as its key.
        return view.equals(object);
    }
}
