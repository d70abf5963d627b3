/*
 * Checks AppWidgetUtils against Robolectric's shadow AppWidgetManager. setup refreshes placed
 * widgets, but starts AppWidgetUpdateService only when a counted widget is placed and the
 * agreement is accepted. stopUpdateService stops it only when no counted widget remains.
 * isServiceStarted is shared static state: the test sets and resets it by hand, and the service's
 * own lifecycle sets it on create and clears it on destroy.
 */
package com.ch999.lib.tools

import agreement.AgreementDialog
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import com.ch999.lib.tools.service.AppWidgetUpdateService
import com.ch999.lib.tools.utils.AppWidgetUtils
import com.ch999.lib.tools.view.appwidget.BatteryWidgetProvider
import com.ch999.lib.tools.view.appwidget.SingleWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Widgets: setup refreshes placed widgets and starts the update service only when agreed and a widget is placed; count; stop. */
@RunWith(RobolectricTestRunner::class)
class AppWidgetUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * Getters, so the agreement given later in the test is seen by the next setup call.
     */
    private val helper = object : AppWidgetUtils.AgreementHelper {
        override val isAgreed get() = AgreementDialog.isAgreed(app)
        override val disagreeIntent get() = Intent()
    }

    @Test
    fun setupStartCountAndStop() {
        shadowOf(app).clearStartedServices()
        AppWidgetUtils.setup(app, helper)
        assertNull("no widget placed", shadowOf(app).nextStartedService)
        // Forces the flag so that stopUpdateService has a running service to stop while no widget
        // is placed.
        AppWidgetUtils.isServiceStarted = true
        AppWidgetUtils.stopUpdateService(app)
        assertEquals(AppWidgetUpdateService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Reset so the later setup calls start from a stopped state.
        AppWidgetUtils.isServiceStarted = false

        val single = widgets.createWidget(SingleWidgetProvider::class.java, R.layout.tools_widget_info)
        assertEquals("the single widget is not counted", 0, AppWidgetUtils.getWidgetCount(app))
        // Only the battery widgets count, giving 2 here, while the single widget placed above
        // still counts as 0.
        val battery = widgets.createWidgets(BatteryWidgetProvider::class.java, R.layout.tools_widget_info, 2)
        assertEquals(2, AppWidgetUtils.getWidgetCount(app))
        shadowOf(app).clearStartedServices()
        AppWidgetUtils.setup(app, helper)
        assertNull("not agreed", shadowOf(app).nextStartedService)
        // Even without agreement, setup refreshed the placed single widget's text.
        assertTrue(widgets.getViewFor(single).findViewById<TextView>(R.id.tvWidgetInfo)!!.text.startsWith("电量"))

        AgreementDialog.agree(app)
        AppWidgetUtils.setup(app, helper)
        assertEquals(AppWidgetUpdateService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Creating the service is what sets isServiceStarted.
        val service = Robolectric.buildService(AppWidgetUpdateService::class.java).create().get()
        assertTrue(AppWidgetUtils.isServiceStarted)
        assertTrue(widgets.getViewFor(battery[0]).findViewById<TextView>(R.id.tvWidgetInfo)!!.text.startsWith("电量"))

        AppWidgetUtils.stopUpdateService(app)
        // Two battery widgets are still placed, so no stop is issued.
        assertNull("widgets still placed", shadowOf(app).nextStoppedService)
        service.onDestroy()
        assertEquals(false, AppWidgetUtils.isServiceStarted)
    }
}
