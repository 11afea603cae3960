/*
 * Handles the StoreGoods lookup for the pending product in the current store, made when no entry
 * was pending. A found entry becomes EditGoodsActivity.pendingGoods, gets the new sale price and,
 * if one is chosen, the category, and is saved through GoodsUpdateCallback. With no match, a new
 * entry is built that is on sale, points to the product and the "storeId" store, and is saved
 * through GoodsCreateCallback.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;

import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.model.StoreGoods;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class GoodsQueryCallback implements GetCallback<StoreGoods> {
    final EditGoodsSaveListener saveListener;
    final Double price;

    GoodsQueryCallback(EditGoodsSaveListener saveListener, Double price) {
        this.saveListener = saveListener;
        this.price = price;
    }

    @Override
    public void done(StoreGoods goods, ParseException e) {
        onQueryResult(goods, e);
    }

    public void onQueryResult(StoreGoods goods, ParseException e) {
        if (goods != null) {
            EditGoodsActivity.pendingGoods = goods;
            EditGoodsActivity.pendingGoods.put("salePrice", this.price);
            // Here an empty cateId leaves any existing category as it is, unlike the direct edit
            // path, which removes it.
            if (!TextUtils.isEmpty(this.saveListener.activity.cateId)) {
                EditGoodsActivity.pendingGoods.put("category",
                        ParseObject.createWithoutData("OPProductCategory",
                                this.saveListener.activity.cateId));
            }
            EditGoodsActivity.pendingGoods.saveInBackground(new GoodsUpdateCallback(this));
        } else {
            EditGoodsActivity.pendingGoods = StoreGoods.newGoods();
            // Popularity rises by one for each new store entry; this save runs in the background
            // with no callback, apart from the goods save.
            EditGoodsActivity.pendingProduct.increment("popularity");
            EditGoodsActivity.pendingProduct.saveInBackground();

            if (!TextUtils.isEmpty(this.saveListener.activity.cateId)) {
                EditGoodsActivity.pendingGoods.put("category",
                        ParseObject.createWithoutData("OPProductCategory",
                                this.saveListener.activity.cateId));

            }
            EditGoodsActivity.pendingGoods.put("salePrice", this.price);
            EditGoodsActivity.pendingGoods.put("product", EditGoodsActivity.pendingProduct);
            EditGoodsActivity.pendingGoods.put("isSale", true);
            EditGoodsActivity.pendingGoods.put("store", Store
                    .withId(this.saveListener.activity.getIntent().getStringExtra("storeId")));
            EditGoodsActivity.pendingGoods.saveInBackground(new GoodsCreateCallback(this));
        }
    }
}
