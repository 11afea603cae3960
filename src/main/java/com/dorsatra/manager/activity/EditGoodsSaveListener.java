/*
 * Save handler for a product in a store. It checks the typed sale price, then either updates the
 * store's goods entry or looks one up before creating it. State passes through EditGoodsActivity's
 * static pendingProduct and pendingGoods, so pendingProduct must be set before a click, since its
 * cost is the floor the price must exceed. A non-null pendingGoods is saved directly through
 * GoodsPriceSaveCallback. Otherwise GoodsQueryCallback searches StoreGoods by product and by the
 * "storeId" extra. A price that is not above cost shakes the cost hint instead of saving.
 */
package com.dorsatra.manager.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.model.StoreGoods;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * 保存监听器
 */
class EditGoodsSaveListener implements View.OnClickListener {
    final EditGoodsActivity activity;

    EditGoodsSaveListener(EditGoodsActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        // An empty price is rejected before parsing, and so is text that is not a number, such as
        // a lone ".".
        if (TextUtils.isEmpty(this.activity.salePrice.getText())) {
            this.activity.showToast("价格不能为空");
        } else {
            Double price;
            try {
                price = Double.parseDouble(String.valueOf(this.activity.salePrice.getText()));
            } catch (NumberFormatException e) {
                this.activity.showToast("价格不能为空");
                return;
            }
            // 销售价大于成本价
            if (price > EditGoodsActivity.pendingProduct
                    .getDouble("cost")) {
                // 编辑
                if (null != EditGoodsActivity.pendingGoods) {
                    // The editing path: pendingGoods is already this store's entry, so it is
                    // updated directly.
                    EditGoodsActivity.pendingGoods.put("salePrice", price);
                    if (!TextUtils.isEmpty(this.activity.cateId)) {
                        EditGoodsActivity.pendingGoods.put("category",
                                ParseObject.createWithoutData("OPProductCategory",
                                        this.activity.cateId));
                    } else {
                        // On this path an empty cateId removes any existing category link; the
                        // lookup path in GoodsQueryCallback leaves the category untouched instead.
                        EditGoodsActivity.pendingGoods.remove("category");
                    }
                    EditGoodsActivity.pendingGoods.saveInBackground(new GoodsPriceSaveCallback(this));
                    // 添加
                } else {
                    ParseQuery<StoreGoods> query = StoreGoods.query();
                    query.whereEqualTo("product", EditGoodsActivity.pendingProduct);
                    query.whereEqualTo("store", Store
                            .withId(this.activity.getIntent().getStringExtra("storeId")));
                    query.getFirstInBackground(new GoodsQueryCallback(this, price));
                }
            } else {
                // Reached when price is at or below cost, e.g. a price of 10 against a cost of 10.
                this.activity.rlCost.setVisibility(View.VISIBLE);
                // Offsets run 0 to 20 and back to 0 pixels over 200 ms, and CostShakeListener
                // applies them to rlCost: one quick shake to the right and back.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 20.0F, 0.0F);
                animator.setDuration(200L);
                animator.addUpdateListener(new CostShakeListener(this));
                animator.start();
            }
        }
    }
}
