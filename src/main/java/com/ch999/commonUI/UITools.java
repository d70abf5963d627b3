package com.ch999.commonUI;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面小工具 (only the toasts the address picker calls, until issue 11's class lands)
 */
public class UITools {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
