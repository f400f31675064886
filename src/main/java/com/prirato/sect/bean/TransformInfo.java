/*
 * The transform reply, read from packet_list, current_contribution, transform_times, cash_delta
 * and current_cash.
 */
package com.prirato.sect.bean;

import java.util.List;

public class TransformInfo {

    /**
     * Gson reads each JSON number in packet_list as a Double.
     */
    private List<Double> packetList;
    private int currentContribution;
    private int transformTimes;
    private double cashDelta;
    private double currentCash;

    public List<Double> getPacketList() {
        return packetList;
    }

    public int getCurrentContribution() {
        return currentContribution;
    }

    public int getTransformTimes() {
        return transformTimes;
    }

    public double getCashDelta() {
        return cashDelta;
    }

    public double getCurrentCash() {
        return currentCash;
    }
}
