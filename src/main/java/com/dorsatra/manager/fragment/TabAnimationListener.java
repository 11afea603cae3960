/*
 * Animation listener for the tab indicator of SearchResultFragment. When the slide starts, it
 * copies currentTab into sortType, resets page to 0 and starts a load. When the slide ends, it
 * colors the selected tab active and the others inactive.
 */
package com.dorsatra.manager.fragment;

import android.view.animation.Animation;

class TabAnimationListener implements Animation.AnimationListener {
    final SearchResultFragment fragment;
    final int activeColor;
    final int inactiveColor;

    TabAnimationListener(SearchResultFragment fragment, int activeColor, int inactiveColor) {
        this.fragment = fragment;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.sortType = fragment.currentTab;
        fragment.page = 0;
        // The load is skipped if one is already running.
        fragment.loadProducts();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        for (int i = 0; i < fragment.tabs.length; i++) {
            fragment.tabs[i].setTextColor(fragment.currentTab == i ? activeColor : inactiveColor);
        }
    }
}
