/*
 * On a successful save, sets the store screen's selection to template index 1, the index used for
 * "headerTempPure", and redraws the checks. After an error the old selection stays.
 */
package com.dorsatra.manager.activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

class SetModeSaveCallback implements SaveCallback {
    final FixStoreActivity activity;

    SetModeSaveCallback(FixStoreActivity act) {
        this.activity = act;
    }

    @Override
    public void done(ParseException e) {
        onSaveResult(e);
    }

    public void onSaveResult(ParseException e) {
        if (e == null) {
            this.activity.templateIndex = 1;
            this.activity.refreshTemplateChecks();
        }
    }
}
