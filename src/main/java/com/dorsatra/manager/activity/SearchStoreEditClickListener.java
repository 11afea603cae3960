/*
 * Starts the goods editor for one store item chosen from a row's popup, passing along the storeId
 * extra the search screen was opened with, and then dismisses the popup.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.dorsatra.manager.model.StoreGoods;

class SearchStoreEditClickListener implements android.view.View.OnClickListener {
    final SearchStoreActivity activity;
    final StoreGoods goods;
    final PopupWindow popup;

    SearchStoreEditClickListener(SearchStoreActivity searchStoreActivity, StoreGoods storeGoods, PopupWindow popupWindow) {
        activity = searchStoreActivity;
        goods = storeGoods;
        popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // getStringExtra returns null when the launching intent had no storeId, and that null is
        // passed on.
        EditGoodsActivity.startEditProduct(activity.getSelf(), goods, activity.getIntent().getStringExtra("storeId"));
        popup.dismiss();
    }
}
