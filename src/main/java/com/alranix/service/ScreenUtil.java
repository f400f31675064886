/*
 * Reads display geometry through the window manager of an activity.
 */
package com.alranix.service;

import android.app.Activity;

public class ScreenUtil {

    /**
     * True when the activity's screen has a display cutout, whether or not its window is laid out
     * into it.
     */
    public static boolean hasNotchInScreen(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getCutout() != null;
    }
}
