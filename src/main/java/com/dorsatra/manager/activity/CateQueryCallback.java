/*
 * Receives the result of the duplicate-name lookup that CateSaveClickListener starts. When no
 * category in the store already has the new name, it renames the edited category on the server,
 * and CateSaveCallback gets the save result. The activity's isSaving flag, shared with
 * CateSaveCallback, keeps a second save from starting while one is pending.
 */
package com.dorsatra.manager.activity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class CateQueryCallback implements GetCallback<ParseObject> {
    final CateSaveClickListener saveClickListener;
    final String name;

    CateQueryCallback(CateSaveClickListener cateSaveClickListener, String name) {
        this.saveClickListener = cateSaveClickListener;
        this.name = name;
    }

    @Override
    public void done(ParseObject opProductCategory, ParseException e) {
        onQueryResult(opProductCategory,e);
    }

    public void onQueryResult(ParseObject opProductCategory, ParseException e) {
        if (opProductCategory == null) {


            // isSaving is cleared only in CateSaveCallback, so a repeated click before the save
            // returns does nothing.
            if (!saveClickListener.activity.isSaving) {
                saveClickListener.activity.isSaving = true;
                // createWithoutData makes a reference to the existing category by id, so only the
                // new name is written to it.
                ParseObject updateCate = ParseObject.createWithoutData("OPProductCategory",saveClickListener.cateId);
                updateCate.put("name", this.name);
                updateCate.saveInBackground(new CateSaveCallback(this));
            }

        } else {
            saveClickListener.activity.showToast("分类重复");
        }
    }
}
