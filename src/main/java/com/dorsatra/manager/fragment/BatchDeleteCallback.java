/*
 * Handles the result of a batch delete on the goods list. On success it clears the row selection,
 * shows a toast and reloads from page 0. On failure it only shows a toast.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.DeleteCallback;
import com.parse.ParseException;

class BatchDeleteCallback implements DeleteCallback {

    final GoodsFragment fragment;

    BatchDeleteCallback(final GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(ParseException error) {
        onDeleted(error);
    }

    public void onDeleted(ParseException e) {
        if (e == null) {
            fragment.listView.clearChoices();
            ErrorHandler.showToast(fragment.getContext(), "删除成功");
            // Resetting page to 0 makes the following load replace the rows instead of appending
            // them.
            fragment.page = 0;
            fragment.loadGoods();
        } else {
            ErrorHandler.showToast(fragment.getContext(), "删除失败");
        }
    }

}
