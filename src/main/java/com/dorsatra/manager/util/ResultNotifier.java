/*
 * Runnable that ApiClient posts to the main-thread handler to hand a decoded result to onSuccess;
 * with a null callback the result is dropped.
 */
package com.dorsatra.manager.util;

class ResultNotifier implements Runnable {

    final ApiClient client;
    final TypedCallback callback;
    final Object result;

    ResultNotifier(ApiClient client, TypedCallback callback, Object result) {
        this.client = client;
        this.callback = callback;
        this.result = result;
    }
    @SuppressWarnings("unchecked")
    public void run() {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

}
