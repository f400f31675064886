/*
 * Read-only base description of one strategy that NormalStrategyConfig extends with its mission
 * and withdrawal data; there are no setters, so every value comes from whatever builds the object.
 */
package com.prirato.strategy.base.bean;

public class StrategyConfig {

    private int id;
    private int strategyType;
    private String name;
    /**
     * Begin and end stay raw longs; nothing here converts them or checks one against the other.
     */
    private long beginTime;
    private long endTime;
    private String appId;
    private String payRemark;
    private String version;
    /**
     * The same abId and abGroup pair is also carried by NormalAssetsInfo.
     */
    private int abId;
    private String abGroup;

    public int getId() {
        return id;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public String getName() {
        return name;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getAppId() {
        return appId;
    }

    public String getPayRemark() {
        return payRemark;
    }

    public String getVersion() {
        return version;
    }

    public int getAbId() {
        return abId;
    }

    public String getAbGroup() {
        return abGroup;
    }
}
