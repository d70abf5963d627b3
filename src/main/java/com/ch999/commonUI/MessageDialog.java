/*
 * Shows a dismissable notice dialog through UITools.showNotice; empty messages show nothing.
 */
package com.ch999.commonUI;

import android.content.Context;

/**
 * 提示信息对话框
 */
public class MessageDialog {

    public static void showMessage(Context context, String message) {
        UITools.showNotice(context, message);
    }
}
