package com.dorsatra.manager.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages in the web view and hides the loading dialog once a page has finished.
 */
class WebPageClient extends WebViewClient {
    final WebActivity activity;

    WebPageClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Called for each finished page, so the dialog may be dismissed more than once.
        this.activity.loadingDialog.dismiss();
    }
}
