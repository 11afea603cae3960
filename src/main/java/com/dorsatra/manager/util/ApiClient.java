package com.dorsatra.manager.util;

import android.os.Handler;
import android.os.Looper;

import com.b.a.ae;
import com.b.a.ap;
import com.b.a.as;
import com.b.a.au;
import com.dorsatra.manager.model.DataWrapper;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    public static final ap httpClient = new ap();
    final com.google.a.k gson;
    private static ApiClient instance;

    private final Handler handler;

    private ApiClient() {
        httpClient.a(10, TimeUnit.SECONDS);
        httpClient.a(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        handler = new Handler(Looper.getMainLooper());
        gson = new com.google.a.k();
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
        formEncodeMap.put("page",page+"");
        request("/functions/monthTouristLog",formEncodeMap,callback);
    }

    private String getBaseUrl() {
        return "http://parse.store.example/parse";
    }

    public void request(String api, Map<String, String> requestMap, TypedCallback callback) {
        if (!api.startsWith("http://")) {
            api = getBaseUrl().concat(api);
        }

        ae formEncodeBuilder = new ae();
        for (Map.Entry<String, String> entry : requestMap.entrySet()) {
            formEncodeBuilder.a(entry.getKey(), entry.getValue());
        }
        as request;
        if (!requestMap.isEmpty()) {
            request = new au()
                    .a(api)
                    .a("X-Parse-Application-Id","YOUR_APP_ID").a("X-Parse-Master-Key","YOUR_MASTER_KEY")
                    .a("Content-Type", "application/x-www-form-urlencoded")
                    .a(formEncodeBuilder.a())
                    .c();
        } else {
            request = new au().a(api).c();
        }
        execute(request, callback);
    }


    private void execute(as request, TypedCallback callback) {
        httpClient.a(request).a(new ParseCallback(this, callback));
    }

     void postError(as request, Exception e, TypedCallback callback) {
        handler.post(new ErrorNotifier(this, callback, request, e));
    }

     void postResult(Object data, TypedCallback callback) {
        handler.post(new ResultNotifier(this, callback, data));
    }

}
