/*
 * Reads and writes string values in private SharedPreferences files through one shared instance.
 */
package com.prirato.strategy.base.utils;

import android.content.Context;

/**
 * Strings kept in SharedPreferences by file and key. A missing key reads as "".
 */
public class SPUtil {

    /**
     * One stateless instance; every call looks the preferences file up again from the Context it
     * is given.
     */
    private static final SPUtil DEFAULT = new SPUtil();

    public static SPUtil getDefault() {
        return DEFAULT;
    }

    public String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public void putString(Context context, String file, String key, String value) {
        // apply() writes to disk in the background, so a read right after sees the new value while
        // the disk write may still be pending.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
