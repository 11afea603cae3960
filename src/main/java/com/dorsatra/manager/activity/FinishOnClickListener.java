/*
 * Closes the category editing activity on click, without setting a result here.
 */
package com.dorsatra.manager.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final EditCateActivity activity;


    FinishOnClickListener(EditCateActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
