package com.dorsatra.manager.util;

import com.b.a.as;

class ErrorNotifier implements Runnable {

    final ApiClient client;
    final TypedCallback callback;
    final as request;
    final Exception error;

    ErrorNotifier(ApiClient client, TypedCallback callback, as request, Exception error) {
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
