/*
 * Parsed as the wechat object inside UserBean.
 */
package com.prirato.base.bean.user;

/**
 * The WeChat profile bound to a user.
 */
public class WechatBean {

    private String appId;
    /**
     * openId comes from open_id and unionId from union_id.
     */
    private String openId;
    private String unionId;
    /**
     * Read from nick_name. headimgurl below has no capitals, so its key is headimgurl unchanged.
     */
    private String nickName;
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
