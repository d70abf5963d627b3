/*
 * Checks UrlRouter's decisions for a range of URLs. For each one the test checks whether the
 * router starts an activity itself, returning true, or leaves the URL to the caller, returning
 * false. When an activity is started, it also checks the extras on the intent. Started intents are
 * read from the shadow of one plain activity. The outcome also depends on three pieces of state:
 * the policy-agreement flag in shared preferences, the saved session, and
 * AppFlags.templateRouteEnabled together with the cached template ppid list.
 */
package com.ch999.talsavik.util

import android.app.Activity
import android.content.Intent
import ch999.app.UI.MainActivity
import ch999.app.UI.PririlixApplication
import ch999.app.UI.View.ExtrasActivity
import com.ch999.lib.tools.fastsend.view.FastSendActivity
import com.ch999.user.LoginActivity
import com.scorpio.mylib.Routers.AppRouter
import config.HostConfig
import java.net.URLEncoder
import server.StubServer
import server.waitFor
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

    /**
     * `commit` writes synchronously, so the flag is in place before the next routing call reads
     * it.
     */
    private fun agree(agreed: Boolean) = activity.getSharedPreferences(PririlixApplication.PREFS, 0).edit()
        .putBoolean(PririlixApplication.KEY_AGREE_POLICY, agreed).commit()

    @Test
    fun siteRootOpensTheMainScreenAtItsTab() {
        agree(true)
        // With the policy agreed, the site root opens MainActivity and passes the `index` query
        // value 2 as an Int extra.
        assertTrue(UrlRouter.routeUrl(activity, "https://m.shop.example?index=2"))
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(2, main.getIntExtra("index", -1))
        // a secondary tab other than "1" is left to the caller in limited mode
        agree(false)
        // In limited mode, `tabs=3` returns false and starts nothing. `tabs=1` is still handled.
        assertFalse(UrlRouter.routeUrl(activity, "pririlix://m.shop.example?tabs=3"))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(UrlRouter.routeUrl(activity, "pririlix://m.shop.example?tabs=1"))
    }

    @Test
    fun liveLinksWithAQueryOpenTheirStaff() {
        // The staff id comes either from the number after /live/ or from the staffId query
        // parameter; both give 2003.
        for (url in listOf("https://m.shop.example/live/2003?isProduct=1&uqid=u9", "https://m.shop.example/activity/5177?staffId=2003&from=x")) {
            assertTrue(UrlRouter.routeUrl(activity, url))
            assertEquals(2003, shadowOf(activity).nextStartedActivity.getIntExtra("staffId", 0))
        }
    }

    @Test
    fun aNewsLinkNamedByNoNumberIsLeftToTheCaller() {
        // A news path whose page name is not a number returns false and starts nothing.
        assertFalse(UrlRouter.routeUrl(activity, "https://m.shop.example/news/spring-sale.html"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun classifiesPushAndProductDetailUrls() {
        // An http URL carrying the marker counts as a push page. The custom scheme with the same
        // marker does not, but the custom-scheme staff QR path does.
        assertTrue(UrlRouter.isPushWebUrl("https://x.example/a?9jipush9ji"))
        assertFalse(UrlRouter.isPushWebUrl("pririlix://a?9jipush9ji"))
        assertTrue(UrlRouter.isPushWebUrl("pririlix://staff/qr-code?staffId=3"))
        // Only the custom-scheme productDetail form counts as a product detail URL, not the web
        // product path.
        assertTrue(UrlRouter.isProductDetailUrl("pririlix://productDetail?ppid=1"))
        assertFalse(UrlRouter.isProductDetailUrl("https://m.shop.example/product/1"))
    }

    @Test
    fun memberPagesThroughTheRouterOpenLoginWhenLoggedOut() {
        StubServer.start()
        // A cleared session means logged out, so member pages must go through login.
        SessionUtils.clearSession(activity)
        val url = "https://m.shop.example/member/order/list?type=1"
        // Covers both a web member page and a native tool path reached through AppRouter.
        for (page in listOf(url, "app/native/tools/fastSend")) {
            assertTrue(AppRouter.Builder().url(page).from(activity).go())
            val login = shadowOf(activity).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, login.component!!.className)
            // The redirect extra is the URL-encoded target. The native path is prefixed with the
            // router scheme first.
            assertEquals(URLEncoder.encode(if (page == url) url else AppRouter.getScheme() + page), login.getStringExtra("redirect"))
        }
        // A product page does not need login, so no redirect happens and false is returned.
        assertFalse(UrlRouter.redirectToLoginIfNeeded(activity, HostConfig.getMobileHost() + "/product/1"))
        SessionUtils.saveSession(activity, "token-1001", "")
        // Once a session is saved, the member page needs no redirect, and the fast-send path opens
        // its own activity.
        assertFalse(UrlRouter.redirectToLoginIfNeeded(activity, url))
        AppRouter.Builder().url("app/native/tools/fastSend").from(activity).go()
        assertEquals(FastSendActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun productDetailGoesToTheTemplateWhenTheFlagSaysSo() {
        StubServer.start()
        // A null list means the template products are unknown.
        UrlRouter.templatePpidList = null
        AppFlags.templateRouteEnabled = false
        // With the flag off, product detail is not routed, whatever the list holds.
        assertFalse(UrlRouter.routeProductDetail(activity, "pririlix://productDetail?ppid=61000"))
        AppFlags.templateRouteEnabled = true
        // unknown list: the server says whether this product uses the template
        assertTrue(UrlRouter.routeUrl(activity, "pririlix://productDetail?ppid=61000&from=push"))
        var next: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(ExtrasActivity::class.java.name, next!!.component!!.className)
        // The template page gets the URL-encoded mobile-host product URL with
        // `d=forcewebpagejump`. The `from` value is passed through.
        assertEquals(URLEncoder.encode(HostConfig.getMobileHost() + "/product/61000?d=forcewebpagejump"), next!!.getStringExtra("pathUrl"))
        assertEquals("push", next!!.getStringExtra("from"))
        // a known list decides at once; a product not on it is left to the caller
        UrlRouter.saveTemplatePpidList(activity, listOf("61002"))
        assertFalse(UrlRouter.routeUrl(activity, "pririlix://productDetail?ppid=61000"))
        assertTrue(UrlRouter.routeUrl(activity, "pririlix://productDetail?ppid=61002"))
        assertEquals(ExtrasActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        UrlRouter.templatePpidList = null
        // After the in-memory list is dropped, loading restores the saved list.
        UrlRouter.loadTemplatePpidList(activity)
        assertEquals(listOf("61002"), UrlRouter.templatePpidList)
    }
}
