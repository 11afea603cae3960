package com.dorsatra.manager.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * For action id 3 or key code 66, lists the goods whose title holds the typed text, from the first
 * page, and reports the action as handled.
 */
class AddCateGoodsEditorListener implements TextView.OnEditorActionListener {
    final AddCateGoodsActivity activity;

    AddCateGoodsEditorListener(AddCateGoodsActivity addCateGoodsActivity) {
        this.activity = addCateGoodsActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if ((actionId == 3) || ((event != null) && (event.getKeyCode() == 66))) {
            activity.skip = 0;
            activity.loadProducts(textView.getText().toString());
            return true;
        }
        return false;
    }
}
