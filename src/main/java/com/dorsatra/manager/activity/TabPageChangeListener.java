/*
 * Keeps the batch shelf button in step with the selected tab while editMode is 1. On the first tab
 * the button offers taking goods off the shelf ("下架"), and on any other tab it offers putting them
 * on ("上架"). Outside editMode 1, page changes leave the button as it is.
 */
package com.dorsatra.manager.activity;

import androidx.viewpager.widget.ViewPager;

import com.dorsatra.manager.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final GoodsManagerActivity activity;

    TabPageChangeListener(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.editMode == 1) {
            if (position == 0) {
                activity.saleText.setText("下架");
                activity.saleImage.setImageResource(R.drawable.btn_off_the_shelves);
            } else {
                activity.saleText.setText("上架");
                activity.saleImage.setImageResource(R.drawable.btn_shelves);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
