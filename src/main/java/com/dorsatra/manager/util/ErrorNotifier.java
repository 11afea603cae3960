/*
 * Runnable that ApiClient posts to the main-thread handler to report a failed request and its
 * exception to the callback; a null callback is skipped.
 */
package com.dorsatra.manager.util;

import com.squareup.okhttp.Request;

class ErrorNotifier implements Runnable {

    final ApiClient client;
    final TypedCallback callback;
    final Request request;
    final Exception error;

    ErrorNotifier(ApiClient client, TypedCallback callback, Request request, Exception error) {
        this.client = client;
        this.callback = callback;
        this.request = request;
        this.error = error;
    }

    public void run() {
        if (callback != null) {
            callback.onError(request, error);
        }
    }

}
