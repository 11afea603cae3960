/*
 * Opens SelectCateActivity for one store item chosen from a row's popup, passing the item's object
 * id, the screen's storeId extra and type 0, and then closes the popup.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dorsatra.manager.model.StoreGoods;

class SearchStoreSelectCateListener implements android.view.View.OnClickListener {
    final SearchStoreActivity activity;
    final StoreGoods goods;
    final PopupWindow popup;

    SearchStoreSelectCateListener(SearchStoreActivity searchStoreActivity, StoreGoods storeGoods, PopupWindow popupWindow) {
        activity = searchStoreActivity;
        goods = storeGoods;
        popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplication(), SelectCateActivity.class);
        intent.putExtra("storeGoodsId", goods.getObjectId());
        intent.putExtra("storeId", activity.getIntent().getStringExtra("storeId"));
        intent.putExtra("type", 0);
        // When the category screen returns, the search activity's result handling must match
        // request code 200.
        activity.startActivityForResult(intent, 200);
        popup.dismiss();
    }
}
