/*
 * Opens MarketProductDetailActivity for a tapped row of the home product list, passing the product
 * at that position in activity.items and the store's object id. Until the store has loaded, it
 * only shows a toast.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.linearlistview.LinearListView;

class ProductItemClickListener implements LinearListView.OnItemClickListener {
    final LoadTopProductsTask task;

    ProductItemClickListener(LoadTopProductsTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        if (task.activity.store == null) {
            task.activity.showToast("\u6570\u636e\u52a0\u8f7d\u4e2d\uff01");
        } else {
            MarketProductDetailActivity.start(task.activity.items.get(position), task.activity.getSelf(), task.activity.store.getObjectId());
        }
    }
}
