/*
 * Closes the add-goods screen by finishing AddCateGoodsActivity when the bound view is clicked.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class AddCateGoodsCloseListener implements View.OnClickListener {
    final AddCateGoodsActivity activity;

    AddCateGoodsCloseListener(AddCateGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
