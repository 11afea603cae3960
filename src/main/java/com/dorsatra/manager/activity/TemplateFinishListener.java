/*
 * Click handler that leaves the template screen: each click finishes the activity held in the
 * field and does nothing else.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class TemplateFinishListener implements android.view.View.OnClickListener {
    final TemplateActivity activity;

    TemplateFinishListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
