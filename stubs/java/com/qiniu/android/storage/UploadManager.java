// Stand-in for the Qiniu upload SDK's com.qiniu.android.storage.UploadManager. Its service is not
// here: the file goes with its token (and key, when given) as a multipart form to the backend
// stand-in's upload route, whose JSON answer ({"key":..., "hash":...}) reaches the handler.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UploadManager {

    private static final String UPLOAD_URL = "https://upload.app-backend.example/";

    /**
     * The options argument is ignored in this stub. Qiniu's UploadManager applies an
     * UploadOptions' extra params, MIME type, progress handler and cancellation signal.
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler handler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject response = upload(file, key, token);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Every outcome gets an empty ResponseInfo in this stub, unlike Qiniu,
                        // whose ResponseInfo carries the status code and error. A failed request
                        // or a non-JSON answer shows only as a null response.
                        handler.complete(key, new ResponseInfo(), response);
                    }
                });
            }
        }).start();
    }

    private static JSONObject upload(File file, String key, String token) {
        String boundary = "----upload" + System.nanoTime();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            writeField(out, boundary, "token", token);
            if (key != null) {
                writeField(out, boundary, "key", key);
            }
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();

            InputStream body = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            if (body == null) {
                return null;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try {
                copy(body, text);
            } finally {
                body.close();
            }
            return new JSONObject(text.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void writeField(OutputStream out, String boundary, String name, String value)
            throws IOException {
        out.write(("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n").getBytes("UTF-8"));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
