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

    /** Logged in: the app holds the session's token. */
    public static boolean isLoggedIn(Context context) {
        return !config.AppConfig.getString("Authorization", "").isEmpty();
    }

    /** A price with two decimals ("12.5" gives "12.50"); text that is not a number stays as it is. */
    public static String formatPrice(String price) {
        try {
            return String.format(java.util.Locale.US, "%.2f", Double.parseDouble(price));
        } catch (NumberFormatException | NullPointerException e) {
            return price;
        }
    }
}
