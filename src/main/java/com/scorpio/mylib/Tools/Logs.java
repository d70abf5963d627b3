/*
 * Thin wrappers over android.util.Log; debug and the one-argument error both log under the tag
 * "Logs".
 */
package com.scorpio.mylib.Tools;

import android.util.Log;

/**
 * 日志
 */
public class Logs {

    public static void debug(String msg) {
        Log.d("Logs", msg);
    }

    public static void error(String msg) {
        error("Logs", msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
