/*
 * Handles the raw HTTP response of an update_task post. The body must be JSON with a "code" field,
 * where 0 means success and the "data" object is parsed into NormalMissionResult for the caller.
 * Any other code is passed to the caller with the server's "message". Transport failures, empty
 * bodies and parse exceptions all become failures with code -1.
 */
package com.prirato.strategy.normal.internal;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.strategy.base.utils.LogUtil;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import org.json.JSONObject;

public class MissionResultListener implements JsonRequestHelper.OnRequestListener {

    public final CommonCallback callback;

    public MissionResultListener(NormalStrategyManager normalStrategyManager, CommonCallback<NormalMissionResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int errorCode) {
        // The transport error code travels only as the message text, and the reported code is -1.
        callback.onFailed(-1, String.valueOf(errorCode));
    }

    @Override
    public void onSuccess(String response) {
        try {
            if(!TextUtils.isEmpty(response)) {
                LogUtil.d("StrategyBase", "the result is " + response);
                JSONObject jsonObject = new JSONObject(response);
                // optInt returns 0 when "code" is missing, so a body without it counts as success.
                int code = jsonObject.optInt("code");
                if (0 == code) {
                    // If "data" is absent this is null, the toString below throws, and the catch
                    // reports "Parse info error".
                    JSONObject dataJson = jsonObject.optJSONObject("data");

                    NormalMissionResult result = NormalMissionResult.fromJson(dataJson.toString());
                    if (result != null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(-1, "Data parse error");
                    }
                } else {
                    String message = jsonObject.optString("message");
                    callback.onFailed(code, message);
                }
            } else {
                callback.onFailed(-1, "Parse info error");
            }
        }catch (Exception e){
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }
}
