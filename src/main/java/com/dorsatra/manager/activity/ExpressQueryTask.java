/*
 * Fetches the tracking trace for the order on OrderDetailActivity and writes the latest step onto
 * that screen. doInBackground runs queryTraces on a worker thread, which posts a signed form
 * request to the activity's kdniaoUrl and returns the response body as a String, or null if an
 * exception is thrown. onPostExecute then runs showLatestTrace on the main thread, which parses
 * that body as a Catalog and shows one entry. The order comes from the static
 * OrderDetailActivity.order, so it must hold an expressCompany with a code and an expressNumber
 * before the task runs.
 */
package com.dorsatra.manager.activity;

import android.os.AsyncTask;

import com.dorsatra.manager.model.Catalog;
import com.dorsatra.manager.model.Entry;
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
import java.util.List;

class ExpressQueryTask extends AsyncTask<Object, Integer, Object> {
   final OrderDetailActivity activity;

   ExpressQueryTask(OrderDetailActivity orderDetailActivity) {
      this.activity = orderDetailActivity;
   }

   // Posts the order's shipper and tracking number and returns the raw trace response
   protected Object queryTraces(Object ... params) {
      try {
         HttpURLConnection connection = (HttpURLConnection)(new URL(activity.kdniaoUrl)).openConnection();
         connection.setRequestMethod("POST");
         // setDoOutput(true) must come before getOutputStream so the form body can be sent.
         connection.setDoOutput(true);
         // RequestData is a JSON-like string in single quotes, with OrderCode left empty and the
         // shipper code and tracking number filled in.
         String requestData = "{\'OrderCode\':\'\',\'ShipperCode\':\'" + OrderDetailActivity.order.getParseObject("expressCompany").getString("code") + "\'," + "\'LogisticCode\':" + "\'" + OrderDetailActivity.order.getString("expressNumber") + "\'}";
         // DataSign is computed over this exact RequestData string with the activity's appId, so
         // the two must stay identical.
         String dataSign = ErrorHandler.sign(requestData, this.activity.appId, "UTF-8");
         StringBuffer buffer = new StringBuffer();
         // Each value is URL-encoded in UTF-8; RequestType and DataType are sent as fixed values.
         String body = buffer.append("RequestData").append("=").append(ErrorHandler.urlEncode(requestData, "UTF-8")).append("&").append("EBusinessID").append("=").append("YOUR_EBUSINESS_ID").append("&").append("RequestType").append("=").append("1002").append("&").append("DataSign").append("=").append(ErrorHandler.urlEncode(dataSign, "UTF-8")).append("&").append("DataType").append("=").append("2").toString();
         connection.getOutputStream().write(body.getBytes());
         InputStream inputStream = connection.getInputStream();
         return new String(ErrorHandler.readStream(inputStream), "utf-8");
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

      // Reached after any caught exception: the stack trace is printed and null is passed on to
      // onPostExecute.
      return null;
   }

   protected void showLatestTrace(Object result) {
      super.onPostExecute(result);
      Catalog catalog = GsonUtil.fromJson((String)result, (new ExpressResultTypeToken(this)).getType());
      if(catalog != null) {
         List entries = catalog.getEntries();
         // A missing or empty entry list leaves both labels unchanged.
         if(entries != null && entries.size() > 0) {
            // Reversing in place makes the last entry of the response the first, and only that one
            // is shown: its value in buyerNameText and its name in expressText.
            Collections.reverse(entries);
            this.activity.buyerNameText.setText(((Entry)entries.get(0)).getValue());
            this.activity.expressText.setText(((Entry)entries.get(0)).getName());
            return;
         }
      }

   }

   @Override
   protected Object doInBackground(Object ... params) {
      return this.queryTraces(params);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.showLatestTrace(result);
   }
}
