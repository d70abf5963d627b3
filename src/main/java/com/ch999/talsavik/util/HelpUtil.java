package com.ch999.talsavik.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 联系客服: 打开在线客服会话 (url 为空时打开默认客服入口)
 */
public class HelpUtil {
    public static final String IM_URL = "https://im.shop.example";

    /** Opens the chat as UrlRouter does for the IM url. */
    public static boolean open(Context context, String url, String extra, long staffId) {
        // extra and staffId are not passed on, so the chat opens with no receiver; the method
        // always returns true.
        ImHelper.openIm(context, TextUtils.isEmpty(url) ? IM_URL : url, null, 0L);
        return true;
    }
}
