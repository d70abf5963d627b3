package com.ch999.lib.statistics.tracker;

import android.util.Log;

import java.util.Map;

/** Click events of the pages, written to the log (tag "EventTracker") as the page statistics are. */
public class EventTracker {
    /**
     * Fields are joined with spaces; a null argument is logged as null.
     */
    public static void reportEvent(String event, String pageSource, String title, boolean once, Map<String, Object> params) {
        Log.i("EventTracker", event + " " + pageSource + " " + title + " " + params);
    }
}
