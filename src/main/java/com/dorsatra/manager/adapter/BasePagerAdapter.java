/*
 * Pager base where each page's key is its own View: keys match by identity, and destroying a page
 * removes that View from its container.
 */
package com.dorsatra.manager.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, final int position, Object view) {
        container.removeView((View) view);
    }
}
