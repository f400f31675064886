/*
 * One mission in a config's MissionTaskInfo: which asset it pays, how much, and how often it may
 * be done, read-only after it is built.
 */
package com.prirato.strategy.base.bean;

public class StrategyMissionTask {

    private String id;
    private String name;
    private String assetName;
    /**
     * frequency, frequencyType and prizeType stay raw ints; no meaning is given to their values in
     * this code.
     */
    private int frequency;
    private int frequencyType;
    private double prizeAmount;
    private int prizeType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAssetName() {
        return assetName;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public double getPrizeAmount() {
        return prizeAmount;
    }

    public int getPrizeType() {
        return prizeType;
    }
}
