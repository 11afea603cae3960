/*
 * Fetches an upload token over HTTP on a background thread, then, on the main thread, caches it in
 * ImageHelper.uploadToken and uploads the file with it. ImageHelper.uploadFile starts this task
 * only when no token is cached. A failed request, a code other than 200 and unparseable JSON each
 * end with a short failure toast and no upload.
 */
package com.dorsatra.manager.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadTokenTask extends AsyncTask<Void, Void, String> {

    final Context context;
    final File file;
    final UpCompletionHandler handler;

    UploadTokenTask(Context context, File file, UpCompletionHandler handler) {
        this.context = context;
        this.file = file;
        this.handler = handler;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Runs off the main thread; the returned body, or null, is handed to onPostExecute.
        return getToken(params);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread, where the toasts and the upload call are made.
        uploadWithToken(result);
    }

    protected String getToken(Void... params) {
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader reader = null;
        String body = null;

        try {
            URL url = new URL("https://rest.app-backend.example/token");
            connection = (HttpURLConnection) url.openConnection();
            // Connecting and reading are each capped at 8 seconds; a timeout throws and leaves the
            // body null.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setRequestProperty("X-Access-Code", "ACCESS_CODE_PLACEHOLDER");
            connection.setRequestProperty("X-Access-Key", "ACCESS_KEY_PLACEHOLDER");
            connection.setRequestMethod("GET");

            is = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // Lines are joined without separators, which does no harm to a JSON body.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
            is.close();

            body = stringBuilder.toString();
        } catch (Exception e) {
        } finally {
            // The streams are closed here as well to cover the exception path, and a failure to
            // close discards the body.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                body = null;
            }
        }

        return body;
    }

    protected void uploadWithToken(String body) {
        super.onPostExecute(body);

        // A null or empty body means the request failed.
        if (TextUtils.isEmpty(body)) {
            Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(body);
                int api_code = jsonObject.getInt("code");
                // The body must be JSON with an integer code of 200 and a results array whose
                // first element is the token; a missing key or an empty array throws JSONException
                // and ends in the toast.
                if (api_code == 200) {
                    // token获取后就上传文件了
                    ImageHelper.uploadToken = jsonObject.getJSONArray("results").getString(0);
                    // The token is cached before the upload, so later ImageHelper.uploadFile calls
                    // skip this task.
                    UploadManager uploadManager = new UploadManager();
                    uploadManager.put(file, null, ImageHelper.uploadToken, handler,
                            null);
                } else {
                    Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
