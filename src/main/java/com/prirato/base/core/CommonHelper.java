/*
 * Every read and write of SDK state goes through the single private preferences file that settings
 * returns. The other helpers derive URLs and request params from the keys stored there.
 */
package com.prirato.base.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Reads the settings that PriraTo.init keeps with the context: the builder's values and the
 * settings the host answered.
 */
public class CommonHelper {

    public static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("prirato_settings", Context.MODE_PRIVATE);
    }

    public static String getROXStrategyUrl(Context context) {
        return settings(context).getString("host_url", "") + "/api/v1/strategy/default/config";
    }

    /**
     * The domain the host answered under key, or the host itself when it gave none.
     */
    public static String getCustomDomain(Context context, String key) {
        SharedPreferences settings = settings(context);
        // For example, getCustomDomain(ctx, "strategy_domain") gives the answered value, else
        // host_url, else an empty string before init.
        return settings.getString(key, settings.getString("host_url", ""));
    }

    public static HashMap<String, Object> generateBaseParams(Context context) {
        SharedPreferences settings = settings(context);
        // A fresh map on each call, so callers may add their own keys to it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_id", settings.getString("app_id", ""));
        params.put("device_id", settings.getString("device_id", ""));
        params.put("channel", settings.getString("channel", ""));
        return params;
    }
}
