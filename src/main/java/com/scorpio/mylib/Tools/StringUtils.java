package com.scorpio.mylib.Tools;

import android.text.TextUtils;

public class StringUtils {
    /** null 或空串 */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
