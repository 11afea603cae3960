/*
 * Closes the dialog and starts the background delete of the goods held by the click listener.
 */
package com.dorsatra.manager.activity;

import android.content.DialogInterface;

class DeleteGoodsConfirmListener implements DialogInterface.OnClickListener {
	final DeleteGoodsClickListener parent;

	DeleteGoodsConfirmListener(DeleteGoodsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.goods.deleteInBackground(new DeleteGoodsCallback(this));
	}
}
