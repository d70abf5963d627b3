/*
 * show and showToast both pass to UITools.showToast, so they behave the same: a short toast,
 * skipped for empty text or a null context.
 */
package com.ch999.commonUI;

import android.content.Context;

/**
 * 短提示, 同 {@link UITools#showToast}
 */
public class ToastUtil {
    public static void show(Context context, String message) {
        UITools.showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        UITools.showToast(context, message);
    }
}
