package com.dorsatra.manager.util;

import android.content.Context;

public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean hasAnyDenied(String... permissions) {
        for (String permission : permissions) {
            if (isPermissionDenied(permission)){
                return true;
            }
        }
        return false;
    }

    private boolean isPermissionDenied(String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == -1;
    }
}
