/*
 * Receives the config response as a JSON string and parses it into NormalStrategyConfig. It then
 * stores the config's version for later mission and exchange requests, delivers the config, and
 * reports the A/B group when one is present.
 */
package com.prirato.strategy.normal.internal;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.strategy.base.bean.StrategyConfig;
import com.prirato.strategy.base.utils.SPUtil;
import com.prirato.strategy.normal.bean.NormalStrategyConfig;

public class StrategyConfigCallback implements CommonCallback {

    public final CommonCallback callback;

    public StrategyConfigCallback(NormalStrategyManager normalStrategyManager, CommonCallback<NormalStrategyConfig> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        StrategyConfig config = NormalStrategyConfig.fromJson(((String )result));
        if (config != null) {
            // The version is saved before delivery, so a caller that calls doMission or transform
            // from inside onSuccess already sends this version.
            SPUtil.getDefault().putString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version", config.getVersion());
            callback.onSuccess(config);
            // 如果我们云控了ab标签
            if(!TextUtils.isEmpty(config.getAbGroup())){
                AbSegmentTracker.trackAbSegment(PriraTo.getContext(), config.getAbId(), config.getAbGroup());
            }
        } else {
            callback.onFailed(-1, "Parse info error");
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // Unlike the other adapters, this one passes the upstream failure code through unchanged.
        callback.onFailed(errorCode, errorMsg);
    }
}
