/*
 * Click handler that opens WebActivity from the template screen. It uses the application context
 * and sets no title or url extras, unlike the invitation link.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

class TemplateWebClickListener implements android.view.View.OnClickListener {
    final TemplateActivity activity;

    TemplateWebClickListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent webIntent = new Intent(this.activity.getApplication(), WebActivity.class);
        this.activity.startActivity(webIntent);
    }
}
