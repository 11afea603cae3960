package com.dorsatra.manager.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Reports the editor action as handled for action id 3 or key code 66, so nothing else runs for
 * them.
 */
class AddCateGoodsEditorListener implements TextView.OnEditorActionListener {
    final AddCateGoodsActivity activity;

    AddCateGoodsEditorListener(AddCateGoodsActivity addCateGoodsActivity) {
        this.activity = addCateGoodsActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return (actionId == 3) || ((event != null) && (event.getKeyCode() == 66));
    }
}
