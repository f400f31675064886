/*
 * The outcome of one mission for one asset, with its change and new total, plus the full balance
 * list afterwards, built by fromJson from a JSON string.
 */
package com.prirato.strategy.normal.bean;

import com.prirato.base.core.ApiClient;

import java.util.List;

public class NormalMissionResult {

    private String assetName;
    private double deltaAmount;
    private double totalAmount;
    /**
     * The list uses NormalAssetStock, the same entry type as NormalAssetsInfo and
     * NormalTransformResult.
     */
    private List<NormalAssetStock> assetList;

    public String getAssetName() {
        return assetName;
    }

    public double getDeltaAmount() {
        return deltaAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public List<NormalAssetStock> getAssetList() {
        return assetList;
    }

    public static NormalMissionResult fromJson(String json) {
        return ApiClient.fromJson(json, NormalMissionResult.class);
    }
}
