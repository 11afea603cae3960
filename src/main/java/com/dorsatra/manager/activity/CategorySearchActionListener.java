/*
 * Starts a category search-or-create when the keyboard's done action or Enter is used. It queries
 * for a category with the typed name in this store, and the lookup callback decides what follows.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorsatra.manager.model.Store;
import com.parse.ParseObject;
import com.parse.ParseQuery;

class CategorySearchActionListener implements TextView.OnEditorActionListener {
	final SelectCateActivity activity;

	CategorySearchActionListener(SelectCateActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// Emptiness is checked on the activity's search box. The query uses the text of the
			// view that fired the action.
			if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
				ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("OPProductCategory");
				query.whereEqualTo("name", v.getText().toString());
				query.whereEqualTo("store", Store.withId(activity.getIntent().getStringExtra("storeId")));
				query.getFirstInBackground(new CategoryLookupCallback(this, v));
			}
			// Returns true for done or Enter even on empty input, so the action is always
			// consumed. Any other action returns false.
			return true;
		}
		return false;
	}
}
