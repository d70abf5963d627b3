package com.ch999.commonUI;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示; 空消息不提示
 */
public class ToastUtil {
    public static void show(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
