/*
 * Holds one asset's name and exchange rate for a strategy config, read-only through its getters.
 */
package com.prirato.strategy.base.bean;

public class StrategyAsset {

    private String assetName;
    private double exchangeRate;

    public String getAssetName() {
        return assetName;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }
}
