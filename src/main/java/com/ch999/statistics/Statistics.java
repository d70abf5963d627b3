/*
 * Times how long each activity class stays visible. onStart or onRestart stores the current
 * elapsedRealtime under the class name in the singleton's map. onStop removes that entry and logs
 * the elapsed milliseconds.
 */
package com.ch999.statistics;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面访问统计: 页面显示 (onStart/onRestart) 到离开 (onStop) 记为一次访问, 写入日志
 */
public class Statistics {
    private static final Statistics INSTANCE = new Statistics();
    /**
     * Keyed by class name, so a second instance of the same activity overwrites the first one's
     * start time.
     */
    private final Map<String, Long> shown = new HashMap<>();

    public static Statistics getInstance() {
        return INSTANCE;
    }

    public void onStart(Activity activity) {
        shown.put(activity.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public void onRestart(Activity activity) {
        onStart(activity);
    }

    public void onStop(Activity activity) {
        // Removing the entry means an onStop without a matching start logs nothing. For example, a
        // start at 10000 and a stop at 12500 log 2500 ms.
        Long start = shown.remove(activity.getClass().getName());
        if (start != null) {
            Log.i("Statistics", activity.getClass().getName() + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
