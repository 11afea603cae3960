/*
 * Closes the store settings activity when the attached view is clicked, without setting a result
 * here.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class FixStoreFinishListener implements View.OnClickListener {
    final FixStoreActivity activity;


    FixStoreFinishListener(FixStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
