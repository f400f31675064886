/*
 * One past withdrawal, as listed in NormalAssetsInfo's withdrawRecords, tying a user and a
 * withdraw task to a cash amount, a request day, a channel and a status.
 */
package com.prirato.strategy.base.bean;

public class StrategyWithdrawRecord {

    private String id;
    private String withdrawTaskId;
    private String userId;
    private String payRemark;
    private double cashAmount;
    /**
     * The request day is kept as text, so any ordering by it is a string comparison.
     */
    private String requestDay;
    private String withdrawChannel;
    /**
     * status is a raw int with no value given a meaning here.
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getWithdrawTaskId() {
        return withdrawTaskId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPayRemark() {
        return payRemark;
    }

    public double getCashAmount() {
        return cashAmount;
    }

    public String getRequestDay() {
        return requestDay;
    }

    public String getWithdrawChannel() {
        return withdrawChannel;
    }

    public int getStatus() {
        return status;
    }
}
