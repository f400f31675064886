/*
 * Every PriraTo call goes through post. It sends the body as JSON with the headers that HttpUtils
 * builds, unwraps the reply envelope on the request worker and hands the data part to a Parser.
 * The Type overload parses with GSON, while the Parser overload lets callers read the data text
 * themselves, as signIn does. Request URLs come from url, which prefixes the host that init saved.
 */
package com.prirato.base.core;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

/**
 * One JSON request to the PriraTo host. The reply envelope {"code": 0, "message": ..., "data": ...}
 * becomes the callback: a non-zero code fails with that code and message, else the data, parsed,
 * is the result.
 */
public class ApiClient {

    /**
     * Reads the host's snake_case keys into the beans' camelCase fields.
     */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    /**
     * Gets the text of the reply's data field, or null when that field is absent. Anything it
     * throws becomes onFailed(-1, "Parse info error").
     */
    public interface Parser<T> {
        T parse(String data) throws Exception;
    }

    /**
     * The bean in json, or null when json is not one.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String url(String path) {
        // Before init saves host_url this yields the bare path, which URL rejects, so the request
        // fails with -1.
        return CommonHelper.settings(PriraTo.getContext()).getString("host_url", "") + path;
    }

    public static <T> void post(String url, Map<String, ?> body, Type type, CommonCallback<T> callback) {
        post(url, body, data -> GSON.fromJson(data, type), callback);
    }

    public static <T> void post(String url, Map<String, ?> body, Parser<T> parser, CommonCallback<T> callback) {
        JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), new JSONObject(body).toString(),
                new JsonRequestHelper.OnRequestListener() {
                    @Override
                    public void onFail(int errorCode) {
                        callback.onFailed(errorCode, "Request failed: " + errorCode);
                    }

                    @Override
                    public void onSuccess(String response) {
                        T result;
                        try {
                            JSONObject reply = new JSONObject(response);
                            // A reply without a code reads as 0 and so counts as success. {"code":
                            // 1001, "message": "x"} becomes onFailed(1001, "x").
                            int code = reply.optInt("code");
                            if (code != 0) {
                                callback.onFailed(code, reply.optString("message"));
                                return;
                            }
                            Object data = reply.opt("data");
                            result = parser.parse(data == null ? null : data.toString());
                        } catch (Exception e) {
                            callback.onFailed(-1, "Parse info error");
                            return;
                        }
                        // Called outside the try, so an exception thrown by the caller's onSuccess
                        // is not turned into a parse failure.
                        callback.onSuccess(result);
                    }
                });
    }
}
