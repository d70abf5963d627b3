/*
 * Drives the device-monitor home-screen widgets. Each subclass passes a text function to
 * InfoWidgetProvider, and update fills the shared tools_widget_info layout with that text for
 * every placed widget of one provider class. onEnabled and onDisabled start and stop the refresh
 * service through AppWidgetUtils, and that service calls updateAll periodically. updateAll
 * refreshes the CPU, RAM and system kinds itself and hands the single and battery kinds to their
 * own helpers. It does not name the battery-RAM or all-info kinds.
 */
package com.ch999.lib.tools.view.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.ch999.lib.tools.R
import com.ch999.lib.tools.utils.AppWidgetUtils
import com.ch999.lib.tools.utils.DeviceStatus

/**
 * 设备监控桌面小组件: 每种小组件显示自己的一段设备状态; 放置第一个时启动刷新服务, 移除最后一个时停止
 */
abstract class InfoWidgetProvider(private val text: (Context) -> String) : AppWidgetProvider() {
    /**
     * javaClass is the concrete subclass. The ids the system passes are not used; update looks up
     * every id of that provider itself.
     */
    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) = update(context, javaClass, text)

    override fun onEnabled(context: Context) = AppWidgetUtils.startUpdateService(context)

    override fun onDisabled(context: Context) = AppWidgetUtils.stopUpdateService(context)

    companion object {
        fun update(context: Context, provider: Class<out AppWidgetProvider>, text: (Context) -> String) {
            val manager = AppWidgetManager.getInstance(context)
            // With no widget of this provider placed, the method returns before any status text is
            // read.
            val ids = manager.getAppWidgetIds(ComponentName(context, provider))
            if (ids.isEmpty()) return
            // One RemoteViews is applied to every id, so all widgets of a kind show identical
            // text.
            val views = RemoteViews(context.packageName, R.layout.tools_widget_info)
            views.setTextViewText(R.id.tvWidgetInfo, text(context))
            manager.updateAppWidget(ids, views)
        }

        fun cpu(context: Context) = "CPU: ${DeviceStatus.cpu()}"
        fun ram(context: Context) = "内存: ${DeviceStatus.ram(context)}"
        fun battery(context: Context) = "电量: ${DeviceStatus.battery(context)}"
        fun system(context: Context) = "${DeviceStatus.model()}\n${DeviceStatus.system()}"

        /** 刷新全部小组件 */
        fun updateAll(context: Context) {
            update(context, CPUWidgetProvider::class.java, ::cpu)
            update(context, RamWidgetProvider::class.java, ::ram)
            update(context, SystemWidgetProvider::class.java, ::system)
            AppWidgetUtils.refreshSingleWidgets(context)
            BatteryWidgetProvider.updateWidgets(context)
        }
    }
}

class CPUWidgetProvider : InfoWidgetProvider(::cpu)

class RamWidgetProvider : InfoWidgetProvider(::ram)

class SystemWidgetProvider : InfoWidgetProvider(::system)

/**
 * The companion's updateWidgets refreshes only the battery widgets; updateAll uses it.
 */
class BatteryWidgetProvider : InfoWidgetProvider(::battery) {
    companion object {
        fun updateWidgets(context: Context) = update(context, BatteryWidgetProvider::class.java, ::battery)
    }
}

class BatteryRamWidgetProvider : InfoWidgetProvider(::batteryRam) {
    companion object {
        private fun batteryRam(context: Context) = "${battery(context)}\n${ram(context)}"
        fun updateWidgets(context: Context) = update(context, BatteryRamWidgetProvider::class.java, ::batteryRam)
    }
}

class AllDeviceInfoWidgetProvider : InfoWidgetProvider(::all) {
    companion object {
        private fun all(context: Context) = "${system(context)}\n${cpu(context)}\n${ram(context)}\n${battery(context)}"
        fun updateWidgets(context: Context) = update(context, AllDeviceInfoWidgetProvider::class.java, ::all)
    }
}

/** 单项监控: 电量与内存各一行 */
class SingleWidgetProvider : InfoWidgetProvider(::single) {
    companion object {
        /**
         * Battery and memory are joined by two spaces, so both sit on one line of text.
         */
        private fun single(context: Context) = "${battery(context)}  ${ram(context)}"
        fun updateSingleWidgets(context: Context) = update(context, SingleWidgetProvider::class.java, ::single)
    }
}
