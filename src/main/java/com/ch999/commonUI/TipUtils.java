/*
 * Shows a short toast through UITools.showToast, which skips a null context or empty text.
 */
package com.ch999.commonUI;

import android.content.Context;

/** 简短提示, 同 {@link UITools#showToast} */
public class TipUtils {
    public static void showTip(Context context, String text) {
        UITools.showToast(context, text);
    }
}
