/*
 * The data of the user/token reply, read from user_id, token and refresh_time.
 */
package com.prirato.base.bean.user;

public class UserTokenBean {

    private String userId;
    private String token;
    private long refreshTime;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public long getRefreshTime() {
        return refreshTime;
    }
}
