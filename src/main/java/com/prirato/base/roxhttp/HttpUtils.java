/*
 * Builds the request headers from the stored settings on every call, so a token saved by a sign-in
 * applies from the next request on.
 */
package com.prirato.base.roxhttp;

import android.content.SharedPreferences;

import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;

import java.util.HashMap;

public class HttpUtils {

    /**
     * JSON headers with the app id and, once a sign-in has answered one, the user's token.
     */
    public static HashMap<String, String> generatePriraToPostHeader() {
        // Needs PriraTo.init to have run, since getContext is null before it.
        SharedPreferences settings = CommonHelper.settings(PriraTo.getContext());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("App-Id", settings.getString("app_id", ""));
        String token = settings.getString("token", "");
        if (!token.isEmpty()) {
            headers.put("Token", token);
        }
        return headers;
    }
}
