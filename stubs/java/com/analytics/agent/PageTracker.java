// Stand-in for the analytics agent com.analytics.agent.PageTracker (the obfuscated com.c.a.b_2):
// no analytics service here, so each page's visit is kept from its resume to its pause and logged.
package com.analytics.agent;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;

public class PageTracker {

    private static final HashMap<String, Long> resumedAt = new HashMap<String, Long>();

    public static void onResume(Context context) {
        onResume(context.getClass().getName());
    }

    public static void onPause(Context context) {
        onPause(context.getClass().getName());
    }

    public static synchronized void onResume(String pageName) {
        resumedAt.put(pageName, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(String pageName) {
        Long start = resumedAt.remove(pageName);
        if (start != null) {
            Log.d("PageTracker", pageName + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
