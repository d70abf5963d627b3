package com.ch999.talsavik.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前用户的基本信息(登录后写入, 退出登录清空), 存在 prefs "base_info" 里
 */
public class BaseInfo {
    private static BaseInfo instance;
    private final SharedPreferences prefs;

    private BaseInfo(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("base_info", Context.MODE_PRIVATE);
    }

    public static synchronized BaseInfo getInstance(Context context) {
        if (instance == null) {
            instance = new BaseInfo(context);
        }
        return instance;
    }

    public BaseUserInfoData getInfo() {
        BaseUserInfoData info = new BaseUserInfoData();
        info.setUserId(prefs.getString("userId", ""));
        info.setUserName(prefs.getString("userName", ""));
        info.setUserMobile(prefs.getString("userMobile", ""));
        info.setCityId(prefs.getInt("cityId", 0));
        info.setCityName(prefs.getString("cityName", ""));
        return info;
    }

    public void saveInfo(BaseUserInfoData info) {
        prefs.edit().putString("userId", info.getUserId()).putString("userName", info.getUserName())
                .putString("userMobile", info.getUserMobile()).putInt("cityId", info.getCityId())
                .putString("cityName", info.getCityName()).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
