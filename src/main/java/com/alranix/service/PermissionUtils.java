/*
 * Collects an activity, a request code and a permission list through chained calls, then hands
 * them to ActivityCompat in one request. The answer comes back to that activity under the same
 * code.
 */
package com.alranix.service;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks Android for runtime permissions under a request code.
 */
public class PermissionUtils {

    private final Activity activity;
    /**
     * Stays 0 unless addRequestCode is called before request.
     */
    private int requestCode;
    private String[] permissions;

    private PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public static PermissionUtils create(Activity activity) {
        return new PermissionUtils(activity);
    }

    public PermissionUtils addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionUtils permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
