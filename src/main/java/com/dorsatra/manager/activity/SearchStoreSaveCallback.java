/*
 * Handles the result of saving a changed sale flag. On success it pushes the saved item into the
 * search adapter and redraws the list. A failed save changes nothing on screen and is not
 * reported.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

class SearchStoreSaveCallback implements SaveCallback {
    final SearchStoreSaleToggleListener listener;

    SearchStoreSaveCallback(SearchStoreSaleToggleListener saleToggleListener) {
        listener = saleToggleListener;
    }

    @Override
    public void done(ParseException throwable) {
        onSaved(throwable);
    }

    public void onSaved(ParseException e) {
        if (e == null) {
            // The adapter is reached through the toggle listener that started the save.
            listener.activity.adapter.updateItem(listener.goods);
            listener.activity.adapter.notifyDataSetChanged();
        }
    }
}
