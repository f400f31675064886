/*
 * Filled by ApiClient.GSON, whose naming policy maps each field to its snake_case key, for example
 * wechatBindTime from wechat_bind_time. A key the host leaves out keeps the field at 0, false or
 * null.
 */
package com.prirato.base.bean.user;

/**
 * A PriraTo user as the host answers it. Coins and cash are the user's balances of those assets.
 */
public class UserBean {

    private String id;
    private String name;
    private String avatar;
    private int gender;
    private String deviceId;
    private String phone;
    private String wechatAppId;
    private long wechatBindTime;
    private String wechatOpenId;
    private long coins;
    private double cash;
    private boolean enabled;
    private boolean hasWithdraw;
    private long installAt;
    /**
     * Read from is_new, and hasWithdraw from has_withdraw, since the policy splits on every
     * capital.
     */
    private boolean isNew;
    /**
     * A nested object under wechat, parsed into WechatBean by the same policy. It is null when the
     * key is absent.
     */
    private WechatBean wechat;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public long getWechatBindTime() {
        return wechatBindTime;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public long getCoins() {
        return coins;
    }

    public double getCash() {
        return cash;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHasWithdraw() {
        return hasWithdraw;
    }

    public long getInstallAt() {
        return installAt;
    }

    public boolean isNew() {
        return isNew;
    }

    public WechatBean getWechat() {
        return wechat;
    }
}
