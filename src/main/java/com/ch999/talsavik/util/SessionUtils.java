package com.ch999.talsavik.util;

import android.content.Context;
import android.content.pm.PackageManager;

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

    /** A price with two decimals ("100" gives "100.00"); text that is no number comes back as it is. */
    public static String formatPrice(String price) {
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException notANumber) {
            return price;
        }
    }

    /** The whole part of a number in text ("100.00" gives 100); 0 for text that is no number. */
    public static int stringToInt(String number) {
        try {
            return new BigDecimal(number.trim()).intValue();
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }
}
