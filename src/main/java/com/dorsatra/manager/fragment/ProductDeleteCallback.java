/*
 * Final step of the single-product delete chain started by DeleteClickListener. It reaches the
 * goods fragment and the product through the confirm listener's parent, and it updates the list in
 * place without reloading.
 */
package com.dorsatra.manager.fragment;

import android.widget.Toast;

import com.parse.DeleteCallback;
import com.parse.ParseException;

/**
 * On successful delete, shows a toast and removes the row; failures are silently ignored.
 */
class ProductDeleteCallback implements DeleteCallback {

    final DeleteConfirmListener parent;

    ProductDeleteCallback(DeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(ParseException error) {
        onDeleted(error);
    }

    public void onDeleted(ParseException e) {
        if (e == null) {
            Toast.makeText(parent.parent.fragment.getContext(), "删除成功！", Toast.LENGTH_SHORT).show();
            // Only the deleted row is dropped and the list redrawn, so the page counter is left as
            // it is.
            parent.parent.fragment.adapter.remove(parent.parent.product);
            parent.parent.fragment.swipeListView.notifyDataChanged(parent.parent.fragment.adapter);
        }
    }

}
