/*
 * One entry of the list from getSpecificUsersInfo. Gson fills the fields from the keys user_id,
 * name and avatar.
 */
package com.prirato.base.bean.user;

public class SpecificUserInfo {

    private String userId;
    private String name;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
