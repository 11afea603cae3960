/*
 * Opens WebActivity on the withdrawal help page. The "title" extra is a fixed heading for common
 * withdrawal questions, and the "url" extra comes from AppUrls.depositUrl.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

import com.dorsatra.manager.app.AppUrls;

class GetMoneyHelpListener implements View.OnClickListener {
    final GetMoneyActivity activity;

    GetMoneyHelpListener(GetMoneyActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplication(),
                WebActivity.class);
        intent.putExtra("title", "提现常见问题");
        intent.putExtra("url", AppUrls.depositUrl);
        this.activity.startActivity(intent);
    }
}
