/*
 * Parses the today-statistics response and shows income, order count and visitor count on the home
 * screen. It expects {"result":{"code":200,"results":{"income","orderCount","tourist"}}}. An empty
 * string or any code other than 200 leaves the fields unchanged.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;

import com.dorsatra.manager.util.TypedCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TodayStatsCallback extends TypedCallback<String> {
    final HomeActivity activity;

    TodayStatsCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                jsonObject = jsonObject.getJSONObject("result");
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    jsonObject = jsonObject.getJSONObject("results");
                    activity.todayMoney.setText("" + jsonObject.getDouble("income"));
                    activity.todayOrder.setText("" + jsonObject.getInt("orderCount"));
                    activity.todayCustomer.setText("" + jsonObject.getInt("tourist"));
                }
            } catch (JSONException e) {
                // A missing key also throws here, and fields set before that key keep their new
                // values.
                e.printStackTrace();
            }
        }
    }
}
