/*
 * Stand-in for TGCenter's WeChat sign-in (a sign-in service, not rebuilt here): login hands the
 * callback a new authorization code each time, which the PriraTo server stand-in takes as one
 * WeChat account.
 */
package com.tgcenter.unified.sdk.h;

import com.we.modoo.callback.LoginCallback;
import com.we.modoo.core.LoginType;

import java.util.UUID;

public class WeChatHelper {

    private static LoginCallback sLoginCallback;

    public static void setLoginCallback(LoginCallback callback) {
        sLoginCallback = callback;
    }

    public static void login(LoginType type) {
        sLoginCallback.loginSuccess(UUID.randomUUID().toString());
    }
}
