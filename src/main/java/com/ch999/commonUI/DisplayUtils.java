/*
 * dpToPx hands dp to UITools.dip2px, which multiplies by density and rounds.
 */
package com.ch999.commonUI;

import android.content.Context;

/** 尺寸换算, 同 {@link UITools#dip2px} */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return UITools.dip2px(context, dp);
    }
}
