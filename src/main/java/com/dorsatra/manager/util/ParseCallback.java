/*
 * Receives OkHttp's outcome for an enqueued request and forwards it to ApiClient, which redelivers
 * it on the main thread.
 */
package com.dorsatra.manager.util;

import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class ParseCallback implements Callback {

    final ApiClient client;
    final TypedCallback callback;

    ParseCallback(ApiClient client, TypedCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Connection failures and timeouts arrive here rather than in onResponse.
        Logger.log(e.getMessage());
        client.postError(request, e, callback);
    }

    @Override public void onResponse(Response response) {
        try {
            String responseString = response.body().string();
            // Identity check on the type captured by TypedCallback: a String callback gets the raw
            // body, and any other type, e.g. DataWrapper, is decoded by Gson.
            if (callback.type == String.class) {
                client.postResult(responseString, callback);
            } else {
                Object result = client.gson.fromJson(responseString, callback.type);
                client.postResult(result, callback);
            }
        } catch (IOException e) {
            // Read and parse failures go through the same error path as network failures.
            client.postError(response.request(), e, callback);
        } catch (JsonSyntaxException jse) {
            client.postError(response.request(), jse, callback);
        }
    }

}
