/*
 * Result of turning one asset into another: a TransformAssetInfo for each side plus the balance
 * list afterwards, built by fromJson from a JSON string.
 */
package com.prirato.strategy.normal.bean;

import com.prirato.base.core.ApiClient;

import java.util.List;

public class NormalTransformResult {

    private TransformAssetInfo originAsset;
    private TransformAssetInfo destinationAsset;
    /**
     * Same NormalAssetStock list type as the mission and asset replies.
     */
    private List<NormalAssetStock> assetList;

    public TransformAssetInfo getOriginAsset() {
        return originAsset;
    }

    public TransformAssetInfo getDestinationAsset() {
        return destinationAsset;
    }

    public List<NormalAssetStock> getAssetList() {
        return assetList;
    }

    public static NormalTransformResult fromJson(String json) {
        return ApiClient.fromJson(json, NormalTransformResult.class);
    }

    /**
     * One shape for both sides, so origin and destination each report a change and a new total the
     * same way.
     */
    public static class TransformAssetInfo {

        private String assetName;
        /**
         * Nothing here fixes the sign of prizeDelta for either side.
         */
        private double prizeDelta;
        private double prizeTotal;

        public String getAssetName() {
            return assetName;
        }

        public double getPrizeDelta() {
            return prizeDelta;
        }

        public double getPrizeTotal() {
            return prizeTotal;
        }
    }
}
