package com.alranix.service;

import android.app.Activity;
import android.view.WindowInsets;

public class ScreenUtil {

    /**
     * True when the activity's window has a display cutout.
     */
    public static boolean hasNotchInScreen(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
