/*
 * One exchange offer in a strategy config: a stated amount of the origin asset turns into a stated
 * amount of the exchange asset, each side named by asset name.
 */
package com.prirato.strategy.base.bean;

public class StrategyExchangeTask {

    private String exchangeId;
    private String originAssetName;
    /**
     * Amounts are doubles, so sums or ratios built from them are open to binary rounding.
     */
    private double originAssetAmount;
    private String exchangeAssetName;
    private double exchangeAssetAmount;

    public String getExchangeId() {
        return exchangeId;
    }

    public String getOriginAssetName() {
        return originAssetName;
    }

    public double getOriginAssetAmount() {
        return originAssetAmount;
    }

    public String getExchangeAssetName() {
        return exchangeAssetName;
    }

    public double getExchangeAssetAmount() {
        return exchangeAssetAmount;
    }
}
