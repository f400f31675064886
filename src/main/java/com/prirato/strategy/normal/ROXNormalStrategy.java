/*
 * Public per-strategy facade. Each instance holds a strategy id and forwards every call, with that
 * id, to the shared NormalStrategyManager singleton. The manager builds the request and wraps the
 * caller's callback. Results arrive asynchronously through the CommonCallback passed in, and no
 * method returns data directly. Instances come from getInstance, which caches one object per id
 * inside the manager.
 */
package com.prirato.strategy.normal;

import com.prirato.base.CommonCallback;
import com.prirato.strategy.base.core.StrategyCoreImpl;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalStrategyConfig;
import com.prirato.strategy.normal.bean.NormalTransformResult;
import com.prirato.strategy.normal.internal.NormalStrategyManager;
import com.prirato.strategy.normal.internal.StrategyConfigCallback;

public class ROXNormalStrategy {

    public int strategyId;

    public ROXNormalStrategy(int strategyId){
        this.strategyId = strategyId;
    }

    /**
     * Returns the cached instance for this id and creates it on the first request, so repeated
     * calls with the same id yield the same object.
     */
    public static ROXNormalStrategy getInstance(int strategyId){
        return NormalStrategyManager.getInstance().getStrategy(strategyId);
    }


    public void doMission(String task_id, double amount, CommonCallback<NormalMissionResult> callback){
        NormalStrategyManager.getInstance().updateTask(strategyId, task_id, amount, callback);
    }

    /**
     * Passes -1 as the amount, and the manager still sends it as prize_amount instead of leaving
     * the field out.
     */
    public void doMission(String task_id, CommonCallback<NormalMissionResult> callback){
        NormalStrategyManager.getInstance().updateTask(strategyId, task_id,-1, callback);
    }

    public void extremeWithdraw(String task_id, CommonCallback<Boolean> callback){
        NormalStrategyManager.getInstance().extremeWithdraw(strategyId, task_id, callback);
    }

    /**
     * Uses the manager's strategyUrl, not its customDomain. The wrapping callback stores the
     * returned version, and later mission and exchange requests send it as strategy_version.
     */
    public void getStrategyConfig(CommonCallback<NormalStrategyConfig> callback){
        NormalStrategyManager manager = NormalStrategyManager.getInstance();
        StrategyCoreImpl.getStrategyConfig(
                manager.strategyUrl,
                strategyId,
                new StrategyConfigCallback(manager, callback));
    }

    public void transform(String id, double amount, CommonCallback<NormalTransformResult> callback){
        NormalStrategyManager.getInstance().exchangeAsset(strategyId, id, amount, callback);
    }

    /**
     * Passing -1 here makes the manager leave exchange_coin out of the request entirely.
     */
    public void transform(String id, CommonCallback<NormalTransformResult> callback){
        NormalStrategyManager.getInstance().exchangeAsset(strategyId, id,-1, callback);
    }

    public void queryAssetInfo(CommonCallback<NormalAssetsInfo> callback){
        NormalStrategyManager.getInstance().queryAssetInfo(strategyId, callback);
    }

    public void withdraw(String task_id, String tran_id, String amount, String account, CommonCallback<Boolean> callback){
        NormalStrategyManager.getInstance().withdraw(strategyId, task_id, tran_id, amount, account, callback);
    }


}
