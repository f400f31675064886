/*
 * Gives a single vibration through the system vibrator service, at the device's default strength.
 */
package com.alranix.service;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class DeviceUtil {

    /**
     * Vibrates once for ms milliseconds; needs the VIBRATE permission.
     */
    public static void vibrator(Context context, int ms) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // createOneShot throws IllegalArgumentException when ms is zero or less, so callers must
        // pass at least 1.
        vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
