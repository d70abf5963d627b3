/*
 * Keeps the device-monitor widgets current while it runs. onCreate marks the service as started in
 * AppWidgetUtils, registers for battery-change broadcasts that refresh the battery widgets, and
 * posts a main-looper runnable that updates the widgets and reposts itself every INTERVAL_MS (10
 * s). onDestroy undoes these three steps in reverse order.
 */
package com.ch999.lib.tools.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.ch999.lib.tools.utils.AppWidgetUtils
import com.ch999.lib.tools.view.appwidget.InfoWidgetProvider

/**
 * 桌面小组件刷新服务: 定时刷新各小组件, 电量变化时刷新电池小组件
 */
class AppWidgetUpdateService : Service() {
    private val handler = Handler(Looper.getMainLooper())
    private val refresh = object : Runnable {
        override fun run() {
            InfoWidgetProvider.updateAll(this@AppWidgetUpdateService)
            handler.postDelayed(this, INTERVAL_MS)
        }
    }
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = AppWidgetUtils.refreshBatteryWidgets(context)
    }

    override fun onCreate() {
        super.onCreate()
        AppWidgetUtils.isServiceStarted = true
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        handler.post(refresh)
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, which runs onCreate
     * again and restarts the loop.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        handler.removeCallbacks(refresh)
        unregisterReceiver(batteryReceiver)
        AppWidgetUtils.isServiceStarted = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val INTERVAL_MS = 10_000L
    }
}
