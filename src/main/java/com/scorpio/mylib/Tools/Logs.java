package com.scorpio.mylib.Tools;

import android.util.Log;

/**
 * 日志
 */
public class Logs {

    public static void error(String msg) {
        Log.e("Logs", msg);
    }
}
