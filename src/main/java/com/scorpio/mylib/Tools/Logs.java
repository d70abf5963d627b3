package com.scorpio.mylib.Tools;

import android.util.Log;

/**
 * 日志
 */
public class Logs {

    public static void error(String msg) {
        Log.e("Logs", msg);
    }

    public static void debug(String msg) {
        Log.d("Logs", msg);
    }
}
