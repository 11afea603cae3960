/*
 * Flips one store item's isSale flag from a row's popup. The popup closes first, the flag is set
 * to the opposite of the state captured when the listener was built, and the item is saved in the
 * background. SearchStoreSaveCallback then refreshes the item's row.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.dorsatra.manager.model.StoreGoods;

class SearchStoreSaleToggleListener implements android.view.View.OnClickListener {
    final SearchStoreActivity activity;
    final PopupWindow popup;
    final boolean onSale;
    final StoreGoods goods;

    SearchStoreSaleToggleListener(SearchStoreActivity searchStoreActivity, PopupWindow popupWindow, boolean onSale, StoreGoods storeGoods) {
        super();
        activity = searchStoreActivity;
        popup = popupWindow;
        this.onSale = onSale;
        goods = storeGoods;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        // The decision uses the onSale value captured at construction, not the item's current
        // field.
        if (!onSale)
            goods.put("isSale", true);
        else
            goods.put("isSale", false);
        goods.saveInBackground(new SearchStoreSaveCallback(this));
    }
}
