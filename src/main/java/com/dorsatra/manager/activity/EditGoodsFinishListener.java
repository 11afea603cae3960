/*
 * Closes the goods editing activity when the attached view is clicked, without setting a result
 * here.
 */
package com.dorsatra.manager.activity;

import android.view.View;

/**
 * 完成
 */
class EditGoodsFinishListener implements View.OnClickListener {
    final EditGoodsActivity activity;

    EditGoodsFinishListener(EditGoodsActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
