package com.ch999.talsavik.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ch999.talsavik.data.BaseInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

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

    /** Whether a user is signed in (the saved user info has a user id). */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId());
    }

    /** The number in a text, 0 when it is empty or not a number. */
    public static double toDouble(String text) {
        try {
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(String text) {
        return (float) toDouble(text);
    }

    /** An amount rounded to cents without trailing zeros ("1999.00" to "1999"); other text as is. */
    public static String formatAmount(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return amount;
        }
    }
}
