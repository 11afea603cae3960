/*
 * Turns the product type query result into the market's tabs and pages. It fills activity.titles
 * and activity.fragments in the same order, then installs the tab factory and page listener and
 * attaches the pager. Both MarketTabViewFactory and MarketTabPageListener index these by position,
 * so the two must stay aligned.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.fragment.ProductListFragment;
import com.dorsatra.manager.fragment.ProductRankFragment;
import com.dorsatra.manager.util.ErrorHandler;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class ProductTypeCallback implements FindCallback<ParseObject> {
    final MarketActivity activity;

    ProductTypeCallback(final MarketActivity marketActivity) {
        activity = marketActivity;
    }

    @Override
    public void done(final List<ParseObject> types, final ParseException throwable) {
        showProductTypes(types, throwable);
    }

    public void showProductTypes(final List<ParseObject> types, final ParseException e) {
        if (e == null) {
            int typesCount = types.size();
            // An empty type list builds no tabs. For example, 3 types give 4 titles and 4
            // fragments: the recommended page plus one rank page per type.
            if (typesCount != 0) {
                activity.titles = new String[typesCount + 1];
                // 推荐商品
                activity.titles[0] = "推荐商品";
                ProductListFragment productListFragment = new ProductListFragment();

                // 传入门店ID
                productListFragment.setStoreId(activity.storeId);
                activity.fragments.add(productListFragment);

                // The index starts at 1 so that type i-1 lands after the fixed first page and
                // titles stay aligned with fragments.
                for (int i = 1; i <= typesCount; i++) {
                    activity.titles[i] = types.get(i - 1).getString("title");
                    ProductRankFragment productRankFragment = new ProductRankFragment();

                    // 传入分类对象和门店ID
                    productRankFragment.setStore(types.get(i - 1), activity.storeId);
                    activity.fragments.add(productRankFragment);
                }

                activity.tabStrip.setTabViewFactory(new MarketTabViewFactory(this));
                activity.viewPager.addOnPageChangeListener(new MarketTabPageListener(this));
                activity.tabStrip.setViewPager(activity.viewPager);
                activity.viewPager.setAdapter(activity.pagerAdapter);
            }
        } else {
            // Query errors go to ErrorHandler, and no tabs or pages are created.
            ErrorHandler.handleError(e);
        }
    }
}
