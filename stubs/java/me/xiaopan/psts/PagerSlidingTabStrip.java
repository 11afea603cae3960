// Stand-in for the PagerSlidingTabStrip library's me.xiaopan.psts.PagerSlidingTabStrip (not served
// here): a small tab strip whose tabs the TabViewFactory makes; it follows its ViewPager, marking
// the current page's tab selected and scrolling it into view, and turns to a page when its tab is
// tapped.
package me.xiaopan.psts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsLayout;
    private ViewPager viewPager;
    private TabViewFactory tabViewFactory;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to HorizontalScrollView. This stub reads none of the library's own
     * tab-strip attributes.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabViewFactory(TabViewFactory tabViewFactory) {
        this.tabViewFactory = tabViewFactory;
        addTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        addTabs();
    }

    public View getTab(int position) {
        return tabsLayout.getChildAt(position);
    }

    private void addTabs() {
        if (tabViewFactory == null) {
            return;
        }
        int currentItem = viewPager != null ? viewPager.getCurrentItem() : 0;
        tabViewFactory.addTabs(tabsLayout, currentItem);
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            final int position = i;
            tabsLayout.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
        }
        select(currentItem);
    }

    /**
     * Selecting a tab only sets each tab's selected state and centres the tab with a posted
     * scroll. This stub draws no sliding block under the tab, unlike the library's strip, which
     * draws one that follows the page as it scrolls.
     */
    private void select(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            tabsLayout.getChildAt(i).setSelected(i == position);
        }
        final View tab = getTab(position);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    int left = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                    smoothScrollTo(Math.max(left, 0), 0);
                }
            });
        }
    }

    public interface TabViewFactory {

        void addTabs(ViewGroup parent, int currentItem);
    }
}
