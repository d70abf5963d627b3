/*
 * Reads device details as display strings: model, OS release with API level, core count with the
 * first supported ABI, memory from ActivityManager, and battery from the sticky battery-change
 * broadcast.
 */
package com.ch999.lib.tools.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build

/**
 * 设备状态: 型号、系统、CPU、内存、电池; 概览页和桌面小组件共用
 */
object DeviceStatus {
    fun model(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    fun system(): String = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

    fun cpu(): String = "${Runtime.getRuntime().availableProcessors()} 核 ${Build.SUPPORTED_ABIS.firstOrNull().orEmpty()}"

    fun ram(context: Context): String {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        val mb = 1024 * 1024
        return "可用 ${info.availMem / mb} MB / 共 ${info.totalMem / mb} MB"
    }

    /** 电量百分比, 读不到时为 -1 */
    fun batteryLevel(context: Context): Int {
        // Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
        // without subscribing; null means none was available.
        val intent = context.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return -1
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // The level is scaled to a percentage, e.g. level 45 of scale 50 gives 90. A missing level
        // or a non-positive scale yields -1, which battery shows as 未知.
        return if (level < 0 || scale <= 0) -1 else level * 100 / scale
    }

    fun battery(context: Context): String = batteryLevel(context).let { if (it < 0) "未知" else "$it%" }
}
