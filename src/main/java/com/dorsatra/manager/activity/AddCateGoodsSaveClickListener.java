/*
 * Handles the save click on the category goods screen. Each checked list item is tagged with the
 * category from the launching intent, and all of them are saved in one background batch.
 * AddGoodsSaveCallback then reports the result.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.dorsatra.manager.model.StoreGoods;
import com.parse.ParseObject;

import java.util.ArrayList;

class AddCateGoodsSaveClickListener implements View.OnClickListener {
    final AddCateGoodsActivity activity;

    AddCateGoodsSaveClickListener(final AddCateGoodsActivity addCateGoodsActivity) {
        activity = addCateGoodsActivity;
    }

    @Override
    public void onClick(final View view) {
        // Each checked item ID is cast to int and used as an adapter position. An empty selection
        // only shows a "please select goods" toast and saves nothing.
        long[] positions = activity.listView.getCheckedItemIds();
        if (positions.length == 0) {
            activity.showToast("请选择商品");
        } else {
            activity.products = new ArrayList<StoreGoods>();
            for (int i = 0; i < positions.length; i++) {
                StoreGoods product = (StoreGoods) activity.adapter.getItem((int) positions[i]);
                // Points the category field at an OPProductCategory that is referenced by the
                // "cateId" intent extra, without fetching that object.
                product.put("category", ParseObject.createWithoutData("OPProductCategory", activity.getIntent().getStringExtra("cateId")));
                activity.products.add(product);
            }
            // The products list is rebuilt on every click and saved as a single batch.
            ParseObject.saveAllInBackground(activity.products, new AddGoodsSaveCallback(this));
        }
    }
}
