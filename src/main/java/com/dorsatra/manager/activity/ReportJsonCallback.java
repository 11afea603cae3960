package com.dorsatra.manager.activity;

import com.dorsatra.manager.util.TypedCallback;
import com.dorsatra.manager.widget.chart.ChartPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the report response into three charts and three "today" labels.
 */
class ReportJsonCallback extends TypedCallback<String> {
    final ReportActivity activity;

    ReportJsonCallback(ReportActivity reportactivity) {
        activity = reportactivity;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonobject1 = new JSONObject(s).getJSONObject("result");
            // Charts are filled only when code is 200; other codes leave them unchanged.
            if (jsonobject1 != null && jsonobject1.getInt("code") == 200) {
                JSONObject results = jsonobject1.getJSONObject("results");
                // each entry holds a single day key mapped to that day's value
                JSONArray incomeArray = results.getJSONArray("income");
                for (int i = 0; i < incomeArray.length(); i++) {
                    JSONObject jsonobject = incomeArray.getJSONObject(i);
                    // Uses the first key of each entry as the day label, so each entry should hold
                    // exactly one key.
                    String day = jsonobject.names().getString(0);
                    float f = (float) jsonobject.getDouble(day);
                    // Points are appended, not replaced, so calling this twice doubles each chart.
                    activity.earningsPoints.add((new ChartPoint(f)).setValueText(String.format("%.1f", Float.valueOf(f)))
                            .setLabel(day + "日"));
                    // The last entry is taken as today's value.
                    if (i == incomeArray.length() - 1)
                        activity.todayEarnings.setText("今日收益：" + String.format("%.1f", Float.valueOf(f)));
                }

                activity.moneyChart.setData(activity.earningsPoints);
                JSONArray orderArray = results.getJSONArray("orderCount");
                for (int j = 0; j < orderArray.length(); j++) {
                    JSONObject jsonobject = orderArray.getJSONObject(j);
                    String day = jsonobject.names().getString(0);
                    float f1 = (float) jsonobject.getDouble(day);
                    activity.orderPoints.add((new ChartPoint(f1)).setValueText(String.format("%.1f", Float.valueOf(f1)))
                            .setLabel(day + "日"));
                    if (j == orderArray.length() - 1)
                        activity.orderCount.setText("今日订单：" + (int) f1);
                }

                activity.orderChart.setData(activity.orderPoints);
                JSONArray touristArray = results.getJSONArray("tourist");
                for (int k = 0; k < touristArray.length(); k++) {
                    JSONObject jsonobject = touristArray.getJSONObject(k);
                    String day = jsonobject.names().getString(0);
                    float f2 = (float) jsonobject.getDouble(day);
                    activity.customerPoints.add((new ChartPoint(f2)).setValueText(String.format("%.1f", Float.valueOf(f2)))
                            .setLabel(day + "日"));
                    if (k == touristArray.length() - 1)
                        activity.todayCustomer.setText("今日访客：" + (int) f2);
                }

                activity.customChart.setData(activity.customerPoints);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
