/*
 * Set on the right-hand icon while search is open. A click starts SearchStoreActivity for the
 * activity's storeId, with request code 300, the same code the category icon uses.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

class SearchIconClickListener implements View.OnClickListener {

    final SearchModeListener parent;

    SearchIconClickListener(SearchModeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity.getApplication(), SearchStoreActivity.class);
        intent.putExtra("storeId", parent.activity.storeId);
        parent.activity.startActivityForResult(intent, 300);
    }
}
