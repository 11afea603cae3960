package com.dorsatra.manager.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatra.manager.app.MyApplication;
import com.parse.ParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ErrorHandler {

    /**
     * Shows a failed Parse request to the user as a toast.
     */
    public static void handleError(ParseException e) {
        // 网络不通时提示检查网络, 其他错误显示服务器返回的信息
        if (e.getCode() == ParseException.CONNECTION_FAILED) {
            // The application context is used so the toast can be shown from any screen, including
            // one that is closing.
            showToast(MyApplication.getInstance(), "网络连接失败,请检查网络!");
        } else {
            showToast(MyApplication.getInstance(), e.getLocalizedMessage());
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gives the selected tab the highlight colour and the deselected one the plain colour; either
     * may be null.
     */
    public static void switchTab(TextView selected, TextView deselected) {
        if (selected != null) {
            selected.setTextColor(Color.parseColor("#ff9600"));
        }
        if (deselected != null) {
            deselected.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * The versionName of the installed package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package data, since only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null, so callers can concatenate the result
            // without a null check.
            return "";
        }
    }

    /**
     * DataSign of the courier API: the MD5 of content followed by keyValue, as the 32 lower-case
     * hex digits of AppUtil.encodePassword (UTF-8), then Base64 of those digits. The content is
     * the request JSON before URL encoding.
     */
    public static String sign(String content, String keyValue, String charset)
            throws UnsupportedEncodingException {
        // NO_WRAP keeps the output on one line, because the default flags add a line break. The 32
        // hex digits become 44 Base64 characters.
        return Base64.encodeToString(AppUtil.encodePassword(content + keyValue).getBytes(charset), Base64.NO_WRAP);
    }

    public static String urlEncode(String str, String charset) throws UnsupportedEncodingException {
        // This is form encoding, so spaces become '+' and not %20.
        return URLEncoder.encode(str, charset);
    }

    /**
     * Reads the stream to its end. The stream is not closed.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // read may fill less than the whole buffer, so only len bytes are written each time.
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
