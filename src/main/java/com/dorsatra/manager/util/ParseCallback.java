package com.dorsatra.manager.util;

import com.b.a.as;
import com.b.a.ay;
import com.b.a.q;
import com.google.a.aa;

import java.io.IOException;

class ParseCallback implements q {

    final ApiClient client;
    final TypedCallback callback;

    ParseCallback(ApiClient client, TypedCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(as request, IOException e) {
        Logger.log(e.getMessage());
        client.postError(request, e, callback);
    }

    @Override public void a(ay response) {
        try {
            String responseString = response.g().string();
            if (callback.type == String.class) {
                client.postResult(responseString, callback);
            } else {
                Object result = client.gson.a(responseString, callback.type);
                client.postResult(result, callback);
            }
        } catch (IOException e) {
            client.postError(response.a(), e, callback);
        } catch (aa jse) {
            client.postError(response.a(), jse, callback);
        }
    }

}
