/*
 * Mutable, serializable holder for the user fields that BaseInfo saves and loads, with one getter
 * and setter for each field. Strings start empty and numbers start at zero, so a new instance
 * matches what getInfo reads from empty prefs.
 */
package com.ch999.talsavik.data;

import java.io.Serializable;

/**
 * 登录用户的基本信息
 */
public class BaseUserInfoData implements Serializable {
    /**
     * These non-null defaults hold only until a setter stores null.
     */
    private String userId = "";
    private String userName = "";
    private String userMobile = "";
    private int cityId;
    private String cityName = "";
    /** The member level (0: ordinary member) */
    private int memberLevel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }
}
