/*
 * The user's asset state for one strategy, built by fromJson from the JSON string that the asset
 * info reply hands on; it holds balances and withdrawal history as two separate lists.
 */
package com.prirato.strategy.normal.bean;

import com.prirato.base.core.ApiClient;
import com.prirato.strategy.base.bean.StrategyWithdrawRecord;

import java.util.List;

public class NormalAssetsInfo {

    private String uid;
    private int strategyId;
    private List<NormalAssetStock> assetStockList;
    private List<StrategyWithdrawRecord> withdrawRecords;
    /**
     * abId and abGroup repeat the pair that StrategyConfig carries.
     */
    private int abId;
    private String abGroup;

    public String getUid() {
        return uid;
    }

    public int getStrategyId() {
        return strategyId;
    }

    public List<NormalAssetStock> getAssetStockList() {
        return assetStockList;
    }

    public List<StrategyWithdrawRecord> getWithdrawRecords() {
        return withdrawRecords;
    }

    public int getAbId() {
        return abId;
    }

    public String getAbGroup() {
        return abGroup;
    }

    /**
     * Parsing is left wholly to ApiClient.fromJson, so what happens on null or malformed text is
     * decided there.
     */
    public static NormalAssetsInfo fromJson(String json) {
        return ApiClient.fromJson(json, NormalAssetsInfo.class);
    }
}
