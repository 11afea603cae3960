/*
 * After a successful sale-state save, replaces the product's row in the goods adapter and redraws
 * the list. On failure it does nothing.
 */
package com.dorsatra.manager.fragment;

import com.parse.ParseException;
import com.parse.SaveCallback;

class SaleToggleSaveCallback implements SaveCallback {

    final SaleToggleClickListener parent;

    SaleToggleSaveCallback(SaleToggleClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(ParseException error) {
        onSaved(error);
    }

    public void onSaved(ParseException e) {
        if (e == null) {
            parent.fragment.adapter.updateItem(parent.product);
            parent.fragment.adapter.notifyDataSetChanged();
        }
    }

}
