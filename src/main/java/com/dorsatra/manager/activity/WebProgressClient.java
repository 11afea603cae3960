/*
 * Chrome client for the web screen that closes the loading dialog once the page reports full
 * progress of 100. Any lower value leaves the dialog showing.
 */
package com.dorsatra.manager.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final WebActivity activity;

    WebProgressClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
