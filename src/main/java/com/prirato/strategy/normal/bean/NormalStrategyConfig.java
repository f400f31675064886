/*
 * The normal strategy's full config: StrategyConfig's fields plus a nested MissionTaskInfo, which
 * groups missions, assets and exchange offers, and a list of withdraw tasks. fromJson builds it
 * from the JSON string that the config request hands on, and the nested lists are read through the
 * getters chain config, then MissionTaskInfo, then the list.
 */
package com.prirato.strategy.normal.bean;

import com.prirato.base.core.ApiClient;
import com.prirato.strategy.base.bean.StrategyAsset;
import com.prirato.strategy.base.bean.StrategyConfig;
import com.prirato.strategy.base.bean.StrategyExchangeTask;
import com.prirato.strategy.base.bean.StrategyMissionTask;

import java.util.List;

public class NormalStrategyConfig extends StrategyConfig {

    private MissionTaskInfo missionTaskInfo;
    /**
     * Withdraw tasks sit directly on the config, beside MissionTaskInfo rather than inside it.
     */
    private List<NormalStrategyWithdrawTask> withdrawTaskList;

    public MissionTaskInfo getMissionTaskInfo() {
        return missionTaskInfo;
    }

    public List<NormalStrategyWithdrawTask> getWithdrawTaskList() {
        return withdrawTaskList;
    }

    /**
     * Delegates to ApiClient.fromJson with this subclass as the target type, so one call yields
     * both the inherited fields and the nested lists as ApiClient fills them.
     */
    public static NormalStrategyConfig fromJson(String json) {
        return ApiClient.fromJson(json, NormalStrategyConfig.class);
    }

    /**
     * Static, so it is created independently of any NormalStrategyConfig instance.
     */
    public static class MissionTaskInfo {

        private List<StrategyMissionTask> missionTaskList;
        private List<StrategyAsset> strategyAssetList;
        private List<StrategyExchangeTask> strategyExchangeTaskList;

        public List<StrategyMissionTask> getMissionTaskList() {
            return missionTaskList;
        }

        public List<StrategyAsset> getStrategyAssetList() {
            return strategyAssetList;
        }

        public List<StrategyExchangeTask> getStrategyExchangeTaskList() {
            return strategyExchangeTaskList;
        }
    }
}
