/*
 * Completes a goods delete. It toasts through the application context and drops the item from the
 * list.
 */
package com.dorsatra.manager.activity;

import android.widget.Toast;

import com.parse.DeleteCallback;
import com.parse.ParseException;

class DeleteGoodsCallback implements DeleteCallback {
	final DeleteGoodsConfirmListener parent;

	DeleteGoodsCallback(DeleteGoodsConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {
		handleDeleteResult(e);
	}

	public void handleDeleteResult(ParseException e) {
		if (e == null) {
			Toast.makeText(parent.parent.activity.getApplication(), "删除成功！", Toast.LENGTH_SHORT)
					.show();
			// The item is removed from the adapter only after the server delete succeeds. A
			// failure leaves the list unchanged.
			parent.parent.activity.adapter.remove(parent.parent.goods);
			parent.parent.activity.swipeListView.setAdapter(parent.parent.activity.adapter);
		}
	}
}
