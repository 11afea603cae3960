package com.dorsatra.manager.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * For the search action or the Enter key, lists the goods whose title holds the typed text, from
 * the first page, and reports the action as handled.
 */
class AddCateGoodsEditorListener implements TextView.OnEditorActionListener {
    final AddCateGoodsActivity activity;

    AddCateGoodsEditorListener(AddCateGoodsActivity addCateGoodsActivity) {
        this.activity = addCateGoodsActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            activity.skip = 0;
            activity.loadProducts(textView.getText().toString());
            return true;
        }
        return false;
    }
}
