// Stand-in for the JPush push SDK's cn.jpush.android.api.JPushInterface. The push service is not
// here, so the device never registers with it: there is no registration id until one is set in the
// "jpush" preferences under "registration_id" (as a registration would store it).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPush", "init " + context.getPackageName() + ", registration id: " + getRegistrationID(context));
        }
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("registration_id", "");
    }
}
