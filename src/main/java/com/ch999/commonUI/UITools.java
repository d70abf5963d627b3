package com.ch999.commonUI;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * 界面小工具: 提示与尺寸换算
 */
public class UITools {

    /** A short toast; nothing for an empty text. */
    public static void showToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** A notice the user closes with "知道了"; nothing for an empty text. */
    public static void showNotice(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            new AlertDialog.Builder(context).setMessage(text).setPositiveButton("知道了", null).show();
        }
    }

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
