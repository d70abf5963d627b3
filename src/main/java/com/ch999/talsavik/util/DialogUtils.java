package com.ch999.talsavik.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 弹框工具
 */
public class DialogUtils {

    /** A dialog with the message and one button that closes it. */
    public static void showDialog(Context context, String message) {
        // A null listener still lets the button dismiss the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("知道了", null).show();
    }
}
