/*
 * Search results screen with three sort tabs and a sliding indicator under them. Loading is done
 * by SearchProductsTask, which reads keyword, storeId, sortType, page and pageSize from this
 * fragment and fills results. Tapping a tab moves the indicator. TabAnimationListener then reloads
 * from page 0 with the new sort and recolors the tabs.
 */
package com.dorsatra.manager.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements View.OnClickListener {

    SwipeRefreshListView listView;
    ProductAdapter adapter;
    /**
     * 0 sorts by newest, 1 by saleCount and 2 by cost, all descending. It is the same as the
     * tab index.
     */
    int sortType;
    /**
     * Index of the next page to fetch; SearchProductsTask increments it after each successful
     * load.
     */
    int page = 0;
    int pageSize = 10;

    /**
     * Shared by the adapter and SearchProductsTask.
     */
    List<Product> results = new ArrayList<>();
    /**
     * Ordered default, sale, price, so a tab's index doubles as its sortType.
     */
    TextView[] tabs;
    int currentTab ;
    private int targetX;
    /**
     * Indicator x offset in pixels after the last move; the next animation starts from it.
     */
    private int lastX;
    private View indicator;

    /**
     * Both must be set before onActivityCreated, which starts the first search.
     */
    String keyword, storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_search_result, null);
        listView = (SwipeRefreshListView) rootView.findViewById(R.id.list);
        listView.setAdapter(adapter = new ProductAdapter(this, activity, results));
        View emptyView = View.inflate(activity, R.layout.empty_view, null);
        ((ImageView)emptyView.findViewById(R.id.iv_emptyview)).setImageResource(R.mipmap.messagepage_search_empty);
        listView.setEmptyView(emptyView);
        listView.notifyDataChanged(adapter);

        tabs = new TextView[]{(TextView) rootView.findViewById(R.id.sort_by_default),
                (TextView) rootView.findViewById(R.id.sort_by_sale), (TextView) rootView.findViewById(R.id.sort_by_price)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        indicator = rootView.findViewById(R.id.indicator);

        return rootView;
    }

    /**
     * Resets to page 0 so the task clears results before adding to them.
     */
    public void refresh() {
        page = 0;
        loadProducts();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                moveIndicator(i);
            }
        }
    }

    private void moveIndicator(int position) {
        // Taps during a load are ignored, which leaves the tab and the sort unchanged.
        if (loading) {
            return;
        }
        int selectedTextColor = Color.parseColor("#ff9600");
        int unSelectedTextColor = Color.parseColor("#666666");
        // Example: a 1080 px wide screen gives 360; from tab 0 at lastX 0, tapping tab 2 moves the
        // indicator to 720.
        int divider = DisplayUtil.getInstance().getScreenWidth(activity) / 3;
        targetX = lastX + (position - currentTab) * divider;
        // Tapping the current tab gives a zero move, but the animation still runs and so still
        // triggers a reload.
        currentTab = position;
        TranslateAnimation animation = new TranslateAnimation(
                lastX, targetX, 0, 0);
        animation.setAnimationListener(new TabAnimationListener(this, selectedTextColor, unSelectedTextColor));
        animation.setDuration(400);
        // Fill after keeps the indicator at targetX once the animation ends.
        animation.setFillAfter(true);
        animation.setFillBefore(true);
        indicator.startAnimation(animation);
        lastX = targetX;
    }

    boolean loading;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadProducts();
    }

    final void loadProducts() {
        if (!loading) {
            loading = true;
            new SearchProductsTask(this).execute();
        }
    }
}
