package com.ch999.commonUI;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示信息对话框
 */
public class MessageDialog {

    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }
}
