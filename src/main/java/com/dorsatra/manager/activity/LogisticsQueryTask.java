/*
 * Fetches a parcel's tracking history by POSTing a signed form to activity.apiUrl in the
 * background and parses the JSON answer into a Catalog. On the main thread the entries, reversed,
 * replace the adapter's contents. Any exception is printed and returns null, which leaves the list
 * unchanged.
 */
package com.dorsatra.manager.activity;

import android.os.AsyncTask;

import com.dorsatra.manager.model.Catalog;
import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.util.GsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Collections;

class LogisticsQueryTask extends AsyncTask<Object, Integer, Object> {
    final LogisticsTrackActivity activity;

     LogisticsQueryTask(LogisticsTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            URL url = new URL(activity.apiUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);//设置可以输出
            // The request data is built from the carrier code and tracking number, with
            // single-quoted keys.
            String requestData = "{'OrderCode':'','ShipperCode':'" + activity.expressKey + "','LogisticCode':'" + activity.expressNumber + "'}";
            // The signature is computed over the raw request data with activity.apiKey, and both
            // are then URL-encoded into the form.
            String dataSign = ErrorHandler.sign(requestData, activity.apiKey, "UTF-8");

            StringBuffer str = new StringBuffer();
            str.append("RequestData").append("=").append(ErrorHandler.urlEncode(requestData, "UTF-8"));
            str.append("&").append("EBusinessID").append("=").append("YOUR_EBUSINESS_ID");
            str.append("&").append("RequestType").append("=").append("1002");
            str.append("&").append("DataSign").append("=").append(ErrorHandler.urlEncode(dataSign, "UTF-8"));
            str.append("&").append("DataType").append("=").append("2");

            // getBytes() uses the platform default charset; the form is already URL-encoded.
            byte[] param = str.toString().getBytes();
            /**
             *获取链接的输出流
             */
            urlConnection.getOutputStream().write(param);  //给urlConnection设置请求参数

            InputStream inputStream = urlConnection.getInputStream();
            // The whole body is read first and then decoded as UTF-8 before Gson maps it to a
            // Catalog.
            String json = new String(ErrorHandler.readStream(inputStream), "utf-8");
            return GsonUtil.fromJson(json, new ResponseTypeToken(this).getType());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after one of the catches above.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // On a null parse result the old entries stay; any failure is only printed and the
        // list is left as is. The adapter changes here, on the main thread, as the list needs.
        if (null != result) {
            activity.trackAdapter.clear();
            // The answer lists the oldest step first; the list shows the latest first, as row 0.
            Collections.reverse(((Catalog) result).getEntries());
            activity.trackAdapter.addAll(((Catalog) result).getEntries());
        }
        // Called on both paths, so the list view is told of the adapter even when a failed query
        // left it unchanged.
        activity.trackListView.notifyDataChanged(activity.trackAdapter);
    }
}
