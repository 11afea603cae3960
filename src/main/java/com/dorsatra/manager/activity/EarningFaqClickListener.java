/*
 * Opens the in-app web screen on the income FAQ page when clicked, passing the page title and
 * address as the "title" and "url" intent extras.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

import com.dorsatra.manager.app.AppSettings;

class EarningFaqClickListener implements View.OnClickListener {
    final MyEarningActivity activity;

    EarningFaqClickListener(MyEarningActivity myEarningActivity) {
        this.activity = myEarningActivity;
    }

    @Override
    public void onClick(View view) {
        // The intent is built from the application context, but it is started through the
        // activity, so no new-task flag is needed.
        Intent intent = new Intent(this.activity.getApplication(), WebActivity.class);
        intent.putExtra("title", "收入常见问题");
        intent.putExtra("url", AppSettings.INCOME_FAQ_URL);
        this.activity.startActivity(intent);
    }
}
