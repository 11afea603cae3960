package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.Store;
import com.parse.GetCallback;
import com.parse.ParseException;

/**
 * Loads the store and picks the selected template from its templet value.
 */
class FixStoreFetchCallback implements GetCallback<Store> {
    final FixStoreActivity activity;

    FixStoreFetchCallback(FixStoreActivity act) {
        this.activity = act;
    }

    @Override
    public void done(Store store, ParseException e) {
        onStoreFetched(store, e);
    }


    public void onStoreFetched(Store store, ParseException e) {
        if (store != null) {
            this.activity.store = store;
            // Only "headerTempPure" maps to index 1; every other value, including unknown ones,
            // maps to 0, and so does a null templet.
            this.activity.templateIndex = ("headerTempPure"
                    .equals(this.activity.store.getTemplet())) ? 1 : 0;

            this.activity.refreshTemplateChecks();
        }
    }
}
