/*
 * Handles the raw HTTP response of an exchange_asset post the same way MissionResultListener
 * handles missions. Code 0 parses "data" into NormalTransformResult, and other codes pass through
 * with the server's "message". Empty bodies, parse exceptions and transport errors become failures
 * with code -1.
 */
package com.prirato.strategy.normal.internal;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.strategy.base.utils.LogUtil;
import com.prirato.strategy.normal.bean.NormalTransformResult;

import org.json.JSONObject;

public class TransformResultListener implements JsonRequestHelper.OnRequestListener {

    public final CommonCallback callback;

    public TransformResultListener(NormalStrategyManager normalStrategyManager, CommonCallback<NormalTransformResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int errorCode) {
        // The transport error code survives only as the message text.
        callback.onFailed(-1, String.valueOf(errorCode));
    }

    @Override
    public void onSuccess(String response) {
        try {
            if(!TextUtils.isEmpty(response)) {
                LogUtil.d("StrategyBase", "the result is " + response);
                JSONObject jsonObject = new JSONObject(response);
                // A missing "code" reads as 0 and is treated as success.
                int code = jsonObject.optInt("code");
                if (0 == code) {
                    JSONObject dataJson = jsonObject.optJSONObject("data");

                    // A null "data" makes toString throw, and the catch reports "Parse info
                    // error". A parse that returns null is reported as "Data parse error" instead.
                    NormalTransformResult result = NormalTransformResult.fromJson(dataJson.toString());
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
