/*
 * Stores a do-not-disturb flag for each message item type.
 */
package com.ch999.talsavik.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * 用户在本机的设置 (SharedPreferences "user_setting"): 各消息频道的免打扰
 */
public class UserSettingUtil {
    private static SPUtils prefs() {
        return SPUtils.getInstance("user_setting");
    }

    public static boolean isNoDisturb(int itemType) {
        // The key is noDisturb_ followed by the type, so type 3 gives noDisturb_3; a type never
        // set reads false.
        return prefs().getBoolean("noDisturb_" + itemType, false);
    }

    public static void setNoDisturb(int itemType, boolean noDisturb) {
        prefs().put("noDisturb_" + itemType, noDisturb);
    }
}
