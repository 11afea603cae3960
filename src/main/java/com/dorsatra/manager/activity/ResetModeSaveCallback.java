/*
 * On a successful save, sets the store screen's selection to template index 0 and redraws the
 * checks. After an error the shown selection keeps its old value.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ResetModeSaveCallback implements SaveCallback {
    final FixStoreActivity activity;

    ResetModeSaveCallback(FixStoreActivity act) {
        this.activity = act;
    }

    @Override
    public void done(ParseException e) {
        onSaveResult(e);
    }

    public void onSaveResult(ParseException e) {
        if (e == null) {
            this.activity.templateIndex = 0;
            this.activity.refreshTemplateChecks();
        }
    }
}
