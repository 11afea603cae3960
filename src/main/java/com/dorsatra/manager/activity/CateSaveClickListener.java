/*
 * Save button handler of the category editor. It compares the typed name with the "cateName" extra
 * the activity was started with and closes without saving when they match. It rejects an empty
 * name. Otherwise it asks OPProductCategory for a category with that name in the store given by
 * the "storeId" extra, and CateQueryCallback carries the result on.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorsatra.manager.model.Store;
import com.parse.ParseObject;
import com.parse.ParseQuery;

class CateSaveClickListener implements View.OnClickListener {

    // Object id of the category being edited
    final String cateId;
    final EditCateActivity activity;

    CateSaveClickListener(EditCateActivity act, String cateId) {
        this.activity = act;
        this.cateId = cateId;
    }

    @Override
    public void onClick(View view) {
        String newCateName = activity.cateName.getText().toString();
        // Requires the "cateName" extra to be set, since equals is called on it; an unchanged name
        // needs no server round trip.
        if (activity.getIntent().getStringExtra("cateName").equals(newCateName)) {
            activity.finish();
        } else {
            if (!TextUtils.isEmpty(newCateName)) {

                ParseQuery<ParseObject> query = new ParseQuery<>("OPProductCategory");
                query.whereEqualTo("name", newCateName);
                query.whereEqualTo("store", Store.withId(activity.getIntent().getStringExtra("storeId")));
                query.getFirstInBackground(new CateQueryCallback(this, newCateName));
            } else {
                activity.showToast("分类名称不能为空");
            }
        }
    }
}
