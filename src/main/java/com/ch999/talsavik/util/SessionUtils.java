package com.ch999.talsavik.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ch999.talsavik.data.BaseInfo;

import config.AppConfig;

/**
 * 会话与应用信息的工具
 */
public class SessionUtils {

    /** The app's version name, "" when it has none. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 是否已登录: 登录时保存的凭证 (公共请求头 Authorization) 还在 */
    public static boolean isLogin(Context context) {
        return !AppConfig.getString("Authorization", "").isEmpty();
    }

    /** 保存登录得到的会话: 凭证给公共请求头, Cookie 存在 prefs "cookie" (CookieUtils 从那里读) */
    public static void saveSession(Context context, String token, String cookie) {
        AppConfig.putString("Authorization", token);
        context.getApplicationContext().getSharedPreferences("cookie", Context.MODE_PRIVATE).edit()
                .putString("cookie", cookie).apply();
    }

    /** 清除会话: 凭证、Cookie 与用户信息 */
    public static void clearSession(Context context) {
        AppConfig.putString("Authorization", "");
        context.getApplicationContext().getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().clear().apply();
        BaseInfo.getInstance(context).clear();
    }
}
