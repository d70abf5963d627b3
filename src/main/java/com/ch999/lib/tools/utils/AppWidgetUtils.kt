/*
 * Holds app-wide state for home-screen widgets: an agreement helper supplied by setup, plus start
 * and stop control of AppWidgetUpdateService. Until setup runs, the helper is null, so
 * isUserAgreed is false and getDisagreeIntent returns null. The service starts only when the user
 * has agreed, at least one widget is placed and isServiceStarted is false. Nothing in this object
 * writes isServiceStarted. The refresh methods push updates to groups of providers, and every
 * public action prints and swallows its exceptions.
 */
package com.ch999.lib.tools.utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.ch999.lib.tools.service.AppWidgetUpdateService
import com.ch999.lib.tools.view.appwidget.AllDeviceInfoWidgetProvider
import com.ch999.lib.tools.view.appwidget.BatteryRamWidgetProvider
import com.ch999.lib.tools.view.appwidget.BatteryWidgetProvider
import com.ch999.lib.tools.view.appwidget.CPUWidgetProvider
import com.ch999.lib.tools.view.appwidget.RamWidgetProvider
import com.ch999.lib.tools.view.appwidget.SingleWidgetProvider
import com.ch999.lib.tools.view.appwidget.SystemWidgetProvider

object AppWidgetUtils {

    const val tag = "AppWidgetUtils"

    private var helper: AgreementHelper? = null

    fun getDisagreeIntent(): Intent? = helper?.disagreeIntent

    fun setup(context: Context, helper: AgreementHelper) {
        // The helper is stored before starting the service, because startUpdateService checks
        // isUserAgreed through it.
        this.helper = helper
        refreshSingleWidgets(context)
        startUpdateService(context)
    }

    /**
     * The "== true" comparison turns a missing helper into false.
     */
    fun isUserAgreed(): Boolean = helper?.isAgreed == true

    /**
     * Read as a guard: start proceeds only while it is false and stop only while it is true.
     */
    var isServiceStarted = false

    fun getWidgetCount(context: Context): Int {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        var widgetCount = 0
        // The count sums the placed instance ids of these six providers; for example, two CPU
        // widgets and one battery widget give 3.
        val providerList = listOf(
            CPUWidgetProvider::class.java,
            SystemWidgetProvider::class.java,
            RamWidgetProvider::class.java,
            BatteryWidgetProvider::class.java,
            BatteryRamWidgetProvider::class.java,
            AllDeviceInfoWidgetProvider::class.java
        )

        providerList.forEach { provider ->
            val widgetIds =
                appWidgetManager.getAppWidgetIds(ComponentName(context, provider))
            widgetCount += widgetIds.size
        }
        return widgetCount
    }

    fun startUpdateService(context: Context) {
        try {
            if (isUserAgreed() && getWidgetCount(context) > 0 && !isServiceStarted) {
                val intent = Intent(context, AppWidgetUpdateService::class.java)
                context.startService(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopUpdateService(context: Context) {
        try {
            // Stopping ignores agreement: it needs only zero placed widgets and the flag showing
            // the service running.
            if (getWidgetCount(context) <= 0 && isServiceStarted) {
                val intent = Intent(context, AppWidgetUpdateService::class.java)
                context.stopService(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 刷新单项系统监控小组件 [SingleWidgetProvider]
     */
    fun refreshSingleWidgets(context: Context) {
        try {
            SingleWidgetProvider.updateSingleWidgets(context)
            // These two providers are refreshed by both refresh methods.
            BatteryRamWidgetProvider.updateWidgets(context)
            AllDeviceInfoWidgetProvider.updateWidgets(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 刷新电池监控小组件 [BatteryWidgetProvider]
     */
    fun refreshBatteryWidgets(context: Context) {
        try {
            BatteryWidgetProvider.updateWidgets(context)
            BatteryRamWidgetProvider.updateWidgets(context)
            AllDeviceInfoWidgetProvider.updateWidgets(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Contract supplied to setup, giving the current agreement state and the intent to use when
     * the user disagrees.
     */
    interface AgreementHelper {
        val isAgreed: Boolean
        val disagreeIntent: Intent
    }
}
