/*
 * Checks that ToolsFacade routes host, image view, alert, toast and permission requests through
 * DependencyHolder.dependency when it is set, and falls back to built-in behaviour when it is
 * null. With the dependency, image views are PhotoView and RECORD_AUDIO is accepted. Without it, a
 * plain AppCompatImageView is made and CAMERA is refused. The injected dependency is saved and
 * restored in finally, because DependencyHolder is shared across tests.
 */
package com.ch999.lib.tools

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.ch999.lib.tools.base.DependencyHolder
import com.ch999.lib.tools.base.ToolsFacade
import com.luck.picture.lib.photoview.PhotoView
import hostconfig.HostUrlProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** UI services through ToolsFacade: the app's dependency (injected at start), else the default. */
@RunWith(RobolectricTestRunner::class)
class ToolsFacadeTest {
    @Test
    fun injectedThenDefault() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Sets an AppCompat theme before any dialog is shown from this activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // Injected by DependencyInitHelper at the app's start
        assertEquals(HostUrlProvider.getHostUrl(), ToolsFacade.getHost())
        assertTrue(ToolsFacade.createImageView(activity) is PhotoView)
        var ok = 0
        ToolsFacade.showAlert(activity, "标题", "内容") { ok++ }
        // Idles the main looper so the alert is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as com.ch999.lib.view.dialog.common.CommonDialog
        dialog.btnOk!!.performClick()
        // Idles again so the click's callback and dismissal run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ok)
        assertFalse(dialog.isShowing)
        ToolsFacade.showToast(activity, "提示")
        assertEquals("提示", ShadowToast.getTextOfLatestToast())
        // requestPermissions returns whether the permission maps to a request code, so an unknown
        // name gives false.
        assertTrue("RECORD_AUDIO maps to a request code", ToolsFacade.requestPermissions(activity, arrayOf(android.Manifest.permission.RECORD_AUDIO)) {})
        assertFalse("unknown permission", ToolsFacade.requestPermissions(activity, arrayOf("x.y")) {})

        val injected = DependencyHolder.dependency
        DependencyHolder.dependency = null
        try {
            assertEquals("https://m.mall.example", ToolsFacade.getHost())
            assertEquals(AppCompatImageView::class.java, ToolsFacade.createImageView(activity).javaClass)
            // Without the dependency, even a known permission gives false.
            assertFalse(ToolsFacade.requestPermissions(activity, arrayOf(android.Manifest.permission.CAMERA)) {})
        } finally {
            DependencyHolder.dependency = injected
        }
    }
}
