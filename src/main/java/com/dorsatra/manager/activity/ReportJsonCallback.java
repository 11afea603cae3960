/*
 * Parses the report's JSON response into three chart series on the report screen: income, order
 * counts and visitors. Each series is an array of one-key objects, where the key is a day and the
 * value is that day's number, and each object becomes a labelled ChartPoint. The last entry of
 * each array also fills the matching summary text view. A JSONException stops parsing, and
 * whatever was set before it stays in place.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.util.TypedCallback;
import com.dorsatra.manager.widget.chart.ChartPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReportJsonCallback extends TypedCallback<String> {
    final ReportActivity activity;

    ReportJsonCallback(ReportActivity reportActivity) {
        activity = reportActivity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A missing result key throws JSONException, which is caught below, so no chart is
            // filled.
            JSONObject result = new JSONObject(response).getJSONObject("result");
            // Only a code of 200 fills the charts. Any other code leaves the screen unchanged.
            if (result != null && result.getInt("code") == 200) {
                JSONObject results = result.getJSONObject("results");
                // each entry holds a single day key mapped to that day's value
                JSONArray incomeArray = results.getJSONArray("income");
                for (int i = 0; i < incomeArray.length(); i++) {
                    JSONObject entry = incomeArray.getJSONObject(i);
                    // With exactly one key per entry, index 0 is that day. For example, an entry
                    // with key 15 and value 320.46 gives day 15 and value 320.46.
                    String day = entry.names().getString(0);
                    float value = (float) entry.getDouble(day);
                    // The value text is rounded to one decimal, so 320.46 shows as 320.5. The
                    // label is the day key followed by a fixed suffix.
                    activity.earningsPoints.add((new ChartPoint(value)).setValueText(String.format("%.1f", value))
                            .setLabel(day + "日"));
                    // Only the final entry sets the summary text, and an empty array leaves that
                    // text unchanged.
                    if (i == incomeArray.length() - 1)
                        activity.todayEarnings.setText("今日收益：" + String.format("%.1f", value));
                }

                // Points are added to the activity's existing list without clearing it first, so a
                // second response adds to the points already there.
                activity.moneyChart.setData(activity.earningsPoints);
                JSONArray orderArray = results.getJSONArray("orderCount");
                for (int j = 0; j < orderArray.length(); j++) {
                    JSONObject entry = orderArray.getJSONObject(j);
                    String day = entry.names().getString(0);
                    float value = (float) entry.getDouble(day);
                    activity.orderPoints.add((new ChartPoint(value)).setValueText(String.format("%.1f", value))
                            .setLabel(day + "日"));
                    if (j == orderArray.length() - 1)
                        activity.orderCount.setText("今日订单：" + (int) value);
                }

                activity.orderChart.setData(activity.orderPoints);
                JSONArray touristArray = results.getJSONArray("tourist");
                for (int k = 0; k < touristArray.length(); k++) {
                    JSONObject entry = touristArray.getJSONObject(k);
                    String day = entry.names().getString(0);
                    float value = (float) entry.getDouble(day);
                    activity.customerPoints.add((new ChartPoint(value)).setValueText(String.format("%.1f", value))
                            .setLabel(day + "日"));
                    if (k == touristArray.length() - 1)
                        activity.todayCustomer.setText("今日访客：" + (int) value);
                }

                // The visitor series follows the same steps; its summary also truncates the value
                // to an int.
                activity.customChart.setData(activity.customerPoints);
            }
        } catch (JSONException e) {
            // On a parse error the stack trace is printed, and any series finished before the
            // error stays drawn.
            e.printStackTrace();
        }
    }
}
