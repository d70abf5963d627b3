package com.ch999.statistics;

import android.app.Activity;

/**
 * 页面统计 (only the members the address picker calls, until issue 10's class lands)
 */
public class Statistics {
    private static final Statistics INSTANCE = new Statistics();

    public static Statistics getInstance() {
        return INSTANCE;
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
