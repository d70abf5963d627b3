/*
 * Records statistics events only as Android log lines under the tag Statistics.
 */
package com.ch999.lib.statistics

import android.util.Log

/** 统计事件 (写进日志) */
object StatisticsTracker {
    /**
     * Joins all four values with spaces into one log line; with no params given, the map prints as
     * {}.
     */
    fun trackEvent(eventId: String, label: String, name: String, params: Map<String, String> = emptyMap()) {
        Log.i("Statistics", "$eventId $label $name $params")
    }
}
