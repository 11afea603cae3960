/*
 * Sends form-encoded calls to a Parse server and returns each reply to a TypedCallback on the main
 * thread. Each endpoint method fills a parameter map and calls request, which builds an OkHttp
 * request and enqueues it. ParseCallback then decodes the body with the shared Gson and reports
 * through postResult or postError, which post a notifier to the main-thread handler.
 */
package com.dorsatra.manager.util;

import android.os.Handler;
import android.os.Looper;

import com.dorsatra.manager.model.DataWrapper;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * Shared by all calls; its timeout and cookie handler are set only once the singleton is
     * built.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();
    final Gson gson;
    private static ApiClient instance;

    private final Handler handler;

    private ApiClient() {
        httpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        // Keeps cookies in memory and accepts them only from the host that set them, so a session
        // cookie from one reply goes out with later calls.
        httpClient.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        // Uses the main looper, so callbacks run on the UI thread whichever thread OkHttp replies
        // on.
        handler = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public void getTodayTradeDetail(String storeId, TypedCallback<String> callback) {
        Map<String, String> formEncodeMap = new HashMap<>();
        formEncodeMap.put("storeId", storeId);
        request("/functions/todayTradeDetail", formEncodeMap,  callback);
    }

    public void getLastFiveDayTradeLog(String storeId, TypedCallback<String> callback) {
        Map<String, String> formEncodeMap = new HashMap<>();
        formEncodeMap.put("storeId", storeId);
        request("/functions/getLastFiveDayTradeLog", formEncodeMap,  callback);
    }

    public void getMonthTouristLog(String storeId,int page,TypedCallback<DataWrapper> callback) {
        Map<String,String> formEncodeMap = new HashMap<>();
        formEncodeMap.put("storeId",storeId);
        // The page is sent as text, e.g. page 3 becomes "3".
        formEncodeMap.put("page",page+"");
        request("/functions/monthTouristLog",formEncodeMap,callback);
    }

    private String getBaseUrl() {
        return "https://parse.store.example/parse";
    }

    public void request(String api, Map<String, String> requestMap, TypedCallback callback) {
        // Values starting with "http", which also covers "https", are used as full URLs; others
        // are appended to the base URL.
        if (!api.startsWith("http")) {
            api = getBaseUrl().concat(api);
        }

        FormEncodingBuilder formEncodeBuilder = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : requestMap.entrySet()) {
            formEncodeBuilder.add(entry.getKey(), entry.getValue());
        }
        Request request;
        // A non-empty map gives a POST with the app id header and form body; an empty map gives a
        // bare GET with no headers.
        if (!requestMap.isEmpty()) {
            request = new Request.Builder()
                    .url(api)
                    .header("X-Parse-Application-Id","YOUR_APP_ID")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .post(formEncodeBuilder.build())
                    .build();
        } else {
            request = new Request.Builder().url(api).build();
        }
        execute(request, callback);
    }


    private void execute(Request request, TypedCallback callback) {
        httpClient.newCall(request).enqueue(new ParseCallback(this, callback));
    }

     void postError(Request request, Exception e, TypedCallback callback) {
        handler.post(new ErrorNotifier(this, callback, request, e));
    }

     void postResult(Object data, TypedCallback callback) {
        handler.post(new ResultNotifier(this, callback, data));
    }

}
