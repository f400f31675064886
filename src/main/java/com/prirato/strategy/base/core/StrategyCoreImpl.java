/*
 * Static request helpers that build a body map and post it through ApiClient.post with either an
 * identity converter or Boolean.class as the reply type. The config and asset queries build a
 * fresh map each call, while both withdrawals write their keys into the map the caller passes. No
 * state is kept between calls, so the order of calls is up to the caller.
 */
package com.prirato.strategy.base.core;

import com.prirato.base.CommonCallback;
import com.prirato.base.core.ApiClient;

import java.util.HashMap;

/**
 * The strategy requests whose replies the normal strategy's callbacks parse: the config and the
 * asset info hand on the reply's data as a JSON string, the withdrawals a Boolean.
 */
public class StrategyCoreImpl {

    /**
     * Its body matches queryAssetInfo's exactly; only the url the caller gives tells the two
     * requests apart.
     */
    public static void getStrategyConfig(String url, int strategyId, CommonCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("strategy_id", strategyId);
        // The lambda data -> data passes the reply data on unchanged, leaving the callback to
        // parse it.
        ApiClient.post(url, body, data -> data, callback);
    }

    public static void queryAssetInfo(String url, int strategyId, CommonCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("strategy_id", strategyId);
        ApiClient.post(url, body, data -> data, callback);
    }

    public static void withdraw(String url, int strategyId, String taskId, String tranId, String amount, String account,
                                HashMap<String, Object> params, CommonCallback callback) {
        // These puts land in the caller's own map, overwriting any keys of the same name and
        // leaving the map changed after the call; a null params throws NullPointerException before
        // anything is posted.
        params.put("strategy_id", strategyId);
        params.put("withdraw_task_id", taskId);
        params.put("tran_id", tranId);
        // amount and account are sent as strings, not as numbers.
        params.put("amount", amount);
        params.put("account", account);
        ApiClient.post(url, params, Boolean.class, callback);
    }

    public static void extremeWithdraw(String url, int strategyId, String taskId, HashMap<String, Object> params,
                                       CommonCallback callback) {
        params.put("strategy_id", strategyId);
        params.put("withdraw_task_id", taskId);
        // extreme goes as the Boolean true, and this method adds no tran_id, amount or account.
        params.put("extreme", true);
        ApiClient.post(url, params, Boolean.class, callback);
    }
}
