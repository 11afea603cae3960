/*
 * Checks runtime permissions against the application context and answers whether any of a given
 * set is denied.
 */
package com.dorsatra.manager.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        // Keeping the application context rather than the caller's context avoids holding a screen
        // beyond its life.
        this.context = context.getApplicationContext();
    }

    /**
     * Stops at the first denied permission; with no permissions given, it returns false.
     */
    public boolean hasAnyDenied(String... permissions) {
        for (String permission : permissions) {
            if (isPermissionDenied(permission)){
                return true;
            }
        }
        return false;
    }

    private boolean isPermissionDenied(String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
