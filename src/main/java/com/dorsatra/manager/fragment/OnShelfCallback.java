/*
 * Result of saving goods as on-shelf. Success clears the selection, shows a toast and reloads from
 * page 0 so the list shows the new state. Failure only shows a toast and leaves the selection in
 * place.
 */
package com.dorsatra.manager.fragment;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.SaveCallback;

class OnShelfCallback implements SaveCallback {

    final GoodsFragment fragment;

    OnShelfCallback(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(ParseException error) {
        onDone(error);
    }

    public void onDone(ParseException e) {
        if (e == null) {
            fragment.listView.clearChoices();
            ErrorHandler.showToast(fragment.getContext(), "上架成功");
            fragment.page = 0;
            fragment.loadGoods();
        } else {
            ErrorHandler.showToast(fragment.getContext(), "上架失败");
        }
    }

}
