package com.ch999.talsavik.util

import android.app.Activity
import ch999.app.UI.MainActivity
import ch999.app.UI.PririlixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UrlRouterTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun agree(agreed: Boolean) = activity.getSharedPreferences(PririlixApplication.PREFS, 0).edit()
        .putBoolean(PririlixApplication.KEY_AGREE_POLICY, agreed).commit()

    @Test
    fun siteRootOpensTheMainScreenAtItsTab() {
        agree(true)
        assertTrue(UrlRouter.routeUrl(activity, "https://m.shop.example?index=2"))
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(2, main.getIntExtra("index", -1))
        // a secondary tab other than "1" is left to the caller in limited mode
        agree(false)
        assertFalse(UrlRouter.routeUrl(activity, "pririlix://m.shop.example?tabs=3"))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(UrlRouter.routeUrl(activity, "pririlix://m.shop.example?tabs=1"))
    }

    @Test
    fun classifiesPushAndProductDetailUrls() {
        assertTrue(UrlRouter.isPushWebUrl("https://x.example/a?9jipush9ji"))
        assertFalse(UrlRouter.isPushWebUrl("pririlix://a?9jipush9ji"))
        assertTrue(UrlRouter.isPushWebUrl("pririlix://staff/qr-code?staffId=3"))
        assertTrue(UrlRouter.isProductDetailUrl("pririlix://productDetail?ppid=1"))
        assertFalse(UrlRouter.isProductDetailUrl("https://m.shop.example/product/1"))
    }
}
