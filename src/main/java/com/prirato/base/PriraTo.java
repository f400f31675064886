/*
 * Sets up the SDK. init checks the builder, saves its values to the shared settings store, posts
 * them to the host and merges every answered key into the same store. Every other call reads that
 * store through the context kept here, so init must run first, and getContext returns null before
 * it.
 */
package com.prirato.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prirato.base.core.ApiClient;
import com.prirato.base.core.CommonHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Starts the PriraTo SDK and keeps its context.
 */
public class PriraTo {

    /**
     * Application context rather than the caller's, so an activity passed to init isn't held for
     * the app's lifetime.
     */
    private static Context sContext;

    /**
     * Keeps the builder's values with the context, sends the app id, key, device id and channel to
     * the host and keeps the settings it answers, such as "strategy_domain".
     */
    public static void init(Context context, CommonBuilder builder, InitCallback callback) {
        // Set before the check, so even a failed init leaves the context available.
        sContext = context.getApplicationContext();
        if (TextUtils.isEmpty(builder.getAppId()) || TextUtils.isEmpty(builder.getHostUrl())) {
            callback.onFailed(-1, "appId and hostUrl must not be empty");
            return;
        }
        SharedPreferences settings = CommonHelper.settings(sContext);
        // apply updates the in-memory store at once, so generateBaseParams below already reads
        // these values. A null deviceId or channel removes its key, and the base params then send
        // an empty string.
        settings.edit()
                .putString("host_url", builder.getHostUrl())
                .putString("app_id", builder.getAppId())
                .putString("device_id", builder.getDeviceId())
                .putString("channel", builder.getChannel())
                .apply();
        HashMap<String, Object> body = CommonHelper.generateBaseParams(sContext);
        body.put("app_key", builder.getAppKey());
        ApiClient.post(ApiClient.url("/api/v1/app/init"), body, JSONObject::new, new CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject answer) {
                SharedPreferences.Editor editor = settings.edit();
                // Each answered key is stored as a string, with nested objects as their JSON text.
                // A key such as host_url can replace the builder value saved above.
                for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    editor.putString(key, answer.optString(key));
                }
                editor.apply();
                callback.onSuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * One id per install: made on the first call and kept with the context.
     */
    public static String genDefaultDeviceId(Context context) {
        SharedPreferences settings = CommonHelper.settings(context);
        String deviceId = settings.getString("default_device_id", "");
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            settings.edit().putString("default_device_id", deviceId).apply();
        }
        return deviceId;
    }
}
