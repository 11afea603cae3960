/*
 * Stores and reads single values in the app-private preferences file "share_data". The typed
 * SharedPreferences accessor is chosen from the runtime class of the value or the default.
 * putValue commits synchronously, while remove goes through EditorCompat. Login state comes from
 * the Parse SDK's cached user instead.
 */
package com.dorsatra.manager.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.parse.ParseUser;

public class Preferences {

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text, so getValue must later be given a
            // String default to read it back.
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(Context context, String key, T defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        // The default's class picks the getter, e.g. a default of 0 reads an int; a default of any
        // other class, or null, returns null without reading.
        if (defaultValue instanceof String) {
            return (T) (Object) sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) (Object) sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return (T) (Object) sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return (T) (Object) sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return (T) (Object) sharedPreferences.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        EditorCompat.apply(editor);
    }

    public static boolean isLoggedIn(Context context) {
        // The context is not used; the answer depends only on whether Parse has a current user.
        return ParseUser.getCurrentUser() != null;
    }
}
