/*
 * Stand-in for TGCenter's clearCache (part of a sign-in and game-service SDK, not rebuilt here):
 * empties the app's cache folder.
 */
package com.tgcenter.unified.sdk.api;

import android.content.Context;

import java.io.File;

public class TGCenter {

    public static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
