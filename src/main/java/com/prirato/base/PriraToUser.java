/*
 * Wraps the user endpoints on the PriraTo host. The two register calls send the install's base
 * params and parse the reply with signIn, which saves the token so HttpUtils adds it to the
 * headers of every later request. The other calls send only their own fields and rely on that
 * header to identify the user.
 */
package com.prirato.base;

import com.google.gson.reflect.TypeToken;
import com.prirato.base.bean.user.SpecificUserInfo;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.bean.user.UserTokenBean;
import com.prirato.base.core.ApiClient;
import com.prirato.base.core.CommonHelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The PriraTo user calls. A sign-in keeps the token the host answers, and later calls carry it.
 */
public class PriraToUser {

    public static void registerVisitor(int source, String deviceId, CommonCallback<UserBean> callback) {
        HashMap<String, Object> body = CommonHelper.generateBaseParams(PriraTo.getContext());
        body.put("source", source);
        body.put("device_id", deviceId);
        // signIn runs on the request worker before the callback, so the token is already stored
        // when onSuccess fires.
        ApiClient.post(ApiClient.url("/api/v1/user/visitor"), body, PriraToUser::signIn, callback);
    }

    public static void startBindAccount(String provider, String appId, String accessToken, CommonCallback<UserBean> callback) {
        // No base params here, unlike the register calls. The user is known from the Token header.
        HashMap<String, Object> body = new HashMap<>();
        body.put("provider", provider);
        body.put("wechat_app_id", appId);
        body.put("access_token", accessToken);
        ApiClient.post(ApiClient.url("/api/v1/user/bind_account"), body, UserBean.class, callback);
    }

    public static void registerWithWechat(String appId, String code, String inviteCode, CommonCallback<UserBean> callback) {
        HashMap<String, Object> body = CommonHelper.generateBaseParams(PriraTo.getContext());
        body.put("wechat_app_id", appId);
        body.put("code", code);
        body.put("invite_code", inviteCode);
        ApiClient.post(ApiClient.url("/api/v1/user/wechat"), body, PriraToUser::signIn, callback);
    }

    public static void getUserToken(CommonCallback<UserTokenBean> callback) {
        ApiClient.post(ApiClient.url("/api/v1/user/token"), new HashMap<>(), UserTokenBean.class, callback);
    }

    public static void getUserInfo(CommonCallback<UserBean> callback) {
        ApiClient.post(ApiClient.url("/api/v1/user/info"), new HashMap<>(), UserBean.class, callback);
    }

    public static void getSpecificUsersInfo(List<String> userIds, CommonCallback<List<SpecificUserInfo>> callback) {
        HashMap<String, Object> body = new HashMap<>();
        // The list is sent as a JSON array under user_ids.
        body.put("user_ids", userIds);
        // A TypeToken keeps the element type, which a Class literal would lose to erasure.
        ApiClient.post(ApiClient.url("/api/v1/user/specific"), body,
                new TypeToken<List<SpecificUserInfo>>() { }.getType(), callback);
    }

    public static void logout(CommonCallback<Boolean> callback) {
        ApiClient.post(ApiClient.url("/api/v1/user/logout"), new HashMap<>(), Boolean.class, callback);
    }

    /**
     * When the data has no token this throws, ApiClient reports onFailed(-1, "Parse info error")
     * and nothing is stored. The token is saved before the bean is parsed.
     */
    private static UserBean signIn(String data) throws JSONException {
        String token = new JSONObject(data).getString("token");
        CommonHelper.settings(PriraTo.getContext()).edit().putString("token", token).apply();
        return ApiClient.GSON.fromJson(data, UserBean.class);
    }
}
