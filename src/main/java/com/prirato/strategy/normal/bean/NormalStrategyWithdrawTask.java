/*
 * One withdrawal option of the normal strategy: what it pays, what it costs in assets, how often
 * it may be taken, and whether it is extreme.
 */
package com.prirato.strategy.normal.bean;

public class NormalStrategyWithdrawTask {

    private String id;
    private double rewardAmount;
    private double costAssets;
    private int frequencyType;
    /**
     * Read through isExtreme; extremeWithdraw is the request that sends extreme as true.
     */
    private boolean extreme;

    public String getId() {
        return id;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public double getCostAssets() {
        return costAssets;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public boolean isExtreme() {
        return extreme;
    }
}
