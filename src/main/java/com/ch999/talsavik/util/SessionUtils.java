package com.ch999.talsavik.util;

import android.content.Context;
import android.content.pm.PackageManager;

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

    /** The number in text, 0 when it is empty or not a number. */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
