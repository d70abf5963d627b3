package com.ch999.talsavik.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import agreement.AgreementDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.ch999.talsavik.data.BaseInfo;
import com.ch999.talsavik.dependency.DependencyProvider;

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
        // Both an empty token and a missing token count as logged out; the token itself is not
        // validated.
        return !AppConfig.getString("Authorization", "").isEmpty();
    }

    /** 保存登录得到的会话: 凭证给公共请求头, Cookie 存在 prefs "cookie" (CookieUtils 从那里读) */
    public static void saveSession(Context context, String token, String cookie) {
        // The token and the cookie are written together, and clearSession clears both.
        AppConfig.putString("Authorization", token);
        context.getApplicationContext().getSharedPreferences("cookie", Context.MODE_PRIVATE).edit()
                .putString("cookie", cookie).apply();
    }

    /** 清除会话: 凭证、Cookie、用户信息与员工的门店 */
    public static void clearSession(Context context) {
        AppConfig.putString("Authorization", "");
        // clear() empties the whole "cookie" prefs file, not only the "cookie" key.
        context.getApplicationContext().getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().clear().apply();
        BaseInfo.getInstance(context).clear();
        // The store picker's list is emptied so the next user does not get these stores.
        DependencyProvider.setStores(Collections.emptyList());
    }

    /** A price with two decimals ("100" gives "100.00"); text that is no number comes back as it is. */
    public static String formatPrice(String price) {
        try {
            // HALF_UP turns "1.005" into "1.01". A null price throws NullPointerException, which
            // is caught, so null comes back.
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException notANumber) {
            return price;
        }
    }

    /** The whole part of a number in text ("100.00" gives 100); 0 for text that is no number. */
    public static int stringToInt(String number) {
        try {
            // intValue truncates toward zero, so "-1.9" gives -1. Beyond int range only the low 32
            // bits are kept.
            return new BigDecimal(number.trim()).intValue();
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    /** The number in text, 0 when it is empty or not a number. */
    public static double parseDouble(String text) {
        try {
            // Surrounding spaces, "NaN" and "Infinity" are accepted; null gives 0.
            return Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
    /** URL-decoded text (UTF-8); text that does not decode comes back as it is. */
    public static String decode(String text) {
        try {
            // "+" becomes a space. A bad "%" escape throws, so the text comes back undecoded, and
            // null comes back as null.
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** The url without its query and fragment. */
    public static String getUrlPath(String url) {
        int end = url.length();
        // The earlier of '?' and '#' ends the path, so "a#b?c" gives "a".
        for (char mark : new char[]{'?', '#'}) {
            int at = url.indexOf(mark);
            if (at >= 0 && at < end) {
                end = at;
            }
        }
        return url.substring(0, end);
    }

    /** The url's query parameters, decoded, in their order. */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        // The query ends at the first '#' after '?', so "p?a=1#x" gives a=1.
        int hash = url.indexOf('#', start);
        for (String pair : url.substring(start + 1, hash < 0 ? url.length() : hash).split("&")) {
            // The split is at the first '=' only, so "a=b=c" maps a to "b=c"; keys are not
            // decoded.
            String[] field = pair.split("=", 2);
            // Empty keys (from "&&" or "=v") are dropped. A repeated key keeps its last value but
            // its first position.
            if (!field[0].isEmpty()) {
                params.put(field[0], field.length > 1 ? decode(field[1]) : "");
            }
        }
        return params;
    }

    /** One query parameter of the url, "" when it has none. */
    public static String getUrlParam(String url, String key) {
        String value = getUrlParams(url).get(key);
        return value == null ? "" : value;
    }

    public static int toIntOrDefault(String text, int def) {
        try {
            // The text is trimmed. Decimals such as "1.5", overflow and null all give def.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static int toInt(String text) {
        return toIntOrDefault(text, 0);
    }

    /** Limited (basic) mode: the user has not agreed to the privacy policy. */
    public static boolean isLimitedMode() {
        return !AgreementDialog.isAgreed(Utils.getApp());
    }

    public static boolean isWxInstalled(Context context) {
        // Only the package is checked; context is not used.
        return AppUtils.isAppInstalled("com.tencent.mm");
    }

    /** A click listener that lets through one click in a short time. */
    public static void setOnClickListener(View view, View.OnClickListener listener) {
        // The debounce window is the library's default.
        ClickUtils.applySingleDebouncing(view, listener);
    }

    /** The number in a text, 0 when it is empty or not a number. */
    public static double toDouble(String text) {
        try {
            // Text of only spaces trims to empty, fails to parse, and gives 0.
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(String text) {
        // Narrowing to float loses digits on large or very precise values.
        return (float) toDouble(text);
    }

    /** An amount rounded to cents without trailing zeros ("1999.00" to "1999"); other text as is. */
    public static String formatAmount(String amount) {
        try {
            // setScale(2) and then stripTrailingZeros turns "1999.50" into "1999.5"; toPlainString
            // keeps "100" from showing as "1E+2".
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return amount;
        }
    }

    /** Same as isLogin. */
    public static boolean isLoggedIn(Context context) {
        return isLogin(context);
    }
}
