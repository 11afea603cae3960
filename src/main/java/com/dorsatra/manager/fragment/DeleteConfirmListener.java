/*
 * Confirmed delete: closes the dialog and deletes the chosen product in the background.
 * ProductDeleteCallback gets the result and reads the product and fragment back through parent.
 */
package com.dorsatra.manager.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.product.deleteInBackground(new ProductDeleteCallback(this));
    }

}
