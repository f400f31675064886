/*
 * Adapts the asset-info response. It parses the raw JSON string into NormalAssetsInfo, hands that
 * to the caller, and then reports the A/B group if one is present.
 */
package com.prirato.strategy.normal.internal;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;

public class AssetsInfoCallback implements CommonCallback {

    public final CommonCallback callback;

    public AssetsInfoCallback(NormalStrategyManager normalStrategyManager, CommonCallback<NormalAssetsInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast expects the core layer to deliver a String. A null from fromJson becomes a
        // "Data parse error" failure.
        NormalAssetsInfo info = NormalAssetsInfo.fromJson((String) result);
        if(info != null){
            callback.onSuccess(info);
            // 如果我们云控了ab标签
            if(!TextUtils.isEmpty(info.getAbGroup())){
                // Runs after the caller's onSuccess, so segment tracking does not delay delivery
                // of the result.
                AbSegmentTracker.trackAbSegment(PriraTo.getContext(), info.getAbId(), info.getAbGroup());
            }
        }else{
            callback.onFailed(-1, "Data parse error");
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // Drops the upstream code and always reports -1, keeping only the message.
        callback.onFailed(-1, errorMsg);
    }
}
