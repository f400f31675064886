/*
 * Process-wide singleton that turns strategy calls into network requests. It caches one
 * ROXNormalStrategy per id and resolves both base URLs when it is constructed. Mission and
 * exchange requests are built here as JSON posts: base params plus strategy fields, plus the
 * strategy version saved by StrategyConfigCallback. Withdraw, extreme withdraw and asset queries
 * go through StrategyCoreImpl instead. Every path wraps the caller's callback in a small adapter
 * class that parses the response and normalises error codes.
 */
package com.prirato.strategy.normal.internal;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.strategy.base.core.StrategyCoreImpl;
import com.prirato.strategy.base.utils.LogUtil;
import com.prirato.strategy.base.utils.SPUtil;
import com.prirato.strategy.normal.ROXNormalStrategy;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalTransformResult;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class NormalStrategyManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    public static volatile NormalStrategyManager instance;
    public ConcurrentHashMap<Integer, ROXNormalStrategy> strategies = new ConcurrentHashMap<>();


    /**
     * Both fields are evaluated once, when the singleton is constructed, from the application
     * context.
     */
    public String strategyUrl = CommonHelper.getROXStrategyUrl(PriraTo.getContext());
    public String customDomain = CommonHelper.getCustomDomain(PriraTo.getContext(), "strategy_domain");

    public static NormalStrategyManager getInstance() {

        if (instance == null) {
            synchronized (NormalStrategyManager.class) {
                if (instance == null) {
                    instance = new NormalStrategyManager();
                }
            }
        }
        return instance;
    }

    public ROXNormalStrategy getStrategy(int strategyId) {

        // Fast path that skips the lock for ids already cached.
        if(strategies.containsKey(strategyId)){
            return strategies.get(strategyId);
        }

        // Re-checks under the class lock so two threads asking for a new id get the same instance;
        // this is the same monitor getInstance locks.
        synchronized (NormalStrategyManager.class) {

            if(!strategies.containsKey(strategyId)) {
                ROXNormalStrategy strategy = new ROXNormalStrategy(strategyId);
                strategies.put(strategyId, strategy);
            }

            return strategies.get(strategyId);
        }
    }


    public void extremeWithdraw(int strategyId, String taskId, CommonCallback<Boolean> callback) {

        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());

        // Uses the same withdraw endpoint as withdraw below; the two differ only in the
        // StrategyCoreImpl call and the arguments passed.
        String new_url = AbSegmentTracker.buildWithdrawUrl(customDomain);

        LogUtil.d("ROXStrategy2", "the final url is " + new_url);

        StrategyCoreImpl.extremeWithdraw(
                new_url,
                strategyId,
                taskId,
                params,
                new ExtremeWithdrawCallback(this, callback));
    }

    /**
     * Posts to update_task. The amount goes into prize_amount unconditionally, so the -1 from the
     * no-amount overload is sent unchanged.
     */
    public void updateTask(int strategyId, String taskId, double amount, CommonCallback<NormalMissionResult> callback){

        String url = customDomain + "/api/v1/strategy/default/update_task";

        LogUtil.d("ROXStrategy2", "the final url is " + url);

        HashMap<String, Object> postData = CommonHelper.generateBaseParams(PriraTo.getContext());
        postData.put("asset_task_id", taskId);
        postData.put("strategy_id", strategyId);
        postData.put("prize_amount", amount);
        // This is the version saved by StrategyConfigCallback after a successful config fetch.
        // Before any fetch it is empty and the field is omitted.
        String pVersion = SPUtil.getDefault().getString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version");
        if (!TextUtils.isEmpty(pVersion)) {
            postData.put("strategy_version", pVersion);
        }
        try {
            JSONObject json = new JSONObject();
            // Copies the map into a JSONObject. putOpt skips null keys and values, so a null
            // taskId is left out instead of being sent as null.
            for (String key : postData.keySet()) {
                json.putOpt(key, postData.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), json.toString(), new MissionResultListener(this, callback));
        }catch (Exception e){
            LogUtil.d("StrategyBase", "Send ROX post request error");
            e.printStackTrace();
        }
    }

    public void withdraw(int strategyId, String taskId, String tranId, String amount, String account, CommonCallback<Boolean> callback) {

        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());

        String new_url = AbSegmentTracker.buildWithdrawUrl(customDomain);

        LogUtil.d("ROXStrategy2", "the final url is " + new_url);

        StrategyCoreImpl.withdraw(
                new_url,
                strategyId,
                taskId,
                tranId,
                amount,
                account,
                params,
                new WithdrawCallback(this, callback));
    }

    /**
     * Unlike updateTask, any amount of zero or below drops exchange_coin. For example,
     * transform(id, cb) passes -1, so the request carries only exchange_id.
     */
    public void exchangeAsset(int strategyId, String exchangeId, double amount, CommonCallback<NormalTransformResult> callback){

        HashMap<String, Object> postData = CommonHelper.generateBaseParams(PriraTo.getContext());
        postData.put("strategy_id", strategyId);
        postData.put("exchange_id", exchangeId);
        if(amount > 0)
            postData.put("exchange_coin", amount);

        String pVersion = SPUtil.getDefault().getString(PriraTo.getContext(), "sp_strategy_info_path", "sp_strategy_info_version");
        if (!TextUtils.isEmpty(pVersion)) {
            postData.put("strategy_version", pVersion);
        }


        String url = customDomain + "/api/v1/strategy/default/exchange_asset";

        LogUtil.d("ROXStrategy2", "the final url is " + url);
        try {
            JSONObject json = new JSONObject();
            for (String key : postData.keySet()) {
                json.putOpt(key, postData.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), json.toString(), new TransformResultListener(this, callback));
        }catch (Exception e){
            LogUtil.d("StrategyBase", "Send ROX post request error");
            e.printStackTrace();
        }

    }

    /**
     * The asset_info request goes through the core layer, and AssetsInfoCallback parses whatever
     * string it returns.
     */
    public void queryAssetInfo(int strategyId, CommonCallback<NormalAssetsInfo> callback){
        LogUtil.d("ROXStrategy2", "the final url is " + customDomain + "/api/v1/strategy/default/asset_info");

        StrategyCoreImpl.queryAssetInfo(
                customDomain + "/api/v1/strategy/default/asset_info",
                strategyId,
                new AssetsInfoCallback(this, callback));
    }

}
