/*
 * One asset's current balance by name, the entry type of the balance lists in asset, mission and
 * transform replies.
 */
package com.prirato.strategy.normal.bean;

public class NormalAssetStock {

    private String assetName;
    private double assetAmount;

    public String getAssetName() {
        return assetName;
    }

    public double getAssetAmount() {
        return assetAmount;
    }
}
