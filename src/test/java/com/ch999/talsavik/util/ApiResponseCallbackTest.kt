/*
 * Checks how ResultCallback turns server replies into outcomes. Requests go to the stub server
 * with different Authorization tokens. Depending on the token, a request yields success data, an
 * error message together with a route to login or safe verify, or a server dialog with no callback
 * at all. The last test feeds a raw body straight into onBody, with no network involved.
 */
package com.ch999.talsavik.util

import android.app.Activity
import ch999.app.UI.MainActivity
import com.scorpio.baselib.http.HttpRequest
import com.scorpio.mylib.Routers.AppRouter
import config.AppConfig
import config.HostConfig
import okhttp3.Call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import routes.RoutePaths
import server.StubServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class ApiResponseCallbackTest {
    /**
     * Collects whatever either callback receives; each `ask` clears it first.
     */
    private val heard = mutableListOf<Any?>()

    /**
     * By default `ask` waits for any callback. The dialog case passes its own condition because no
     * callback fires there.
     */
    private fun ask(page: Activity, token: String, until: () -> Boolean = { heard.isNotEmpty() }) {
        heard.clear()
        AppConfig.putString("Authorization", token)
        // The request is tagged with the page, and the same page is given to the callback.
        HttpRequest().get().url(HostConfig.getApiHost() + "sc/products/isConfigTemplate/v1").addParam("ppid", "61000").tag(page).build()
            .execute(object : ResultCallback<Boolean>(page) {
                override fun onSucc(data: Boolean?, msg: String?, extra: String?, id: Int) { heard += data }
                override fun onError(call: Call, e: Exception, id: Int) { heard += e.message }
            })
        waitFor(until)
    }

    /** The router was asked for the route (its screen comes with a later part of the app). */
    private fun assertOpened(route: String) = assertEquals(AppRouter.getScheme() + route, AppRouter.getCurrentUrl())

    @Test
    fun code1000OpensLogin1003SafeVerifyAnd1004ShowsTheServersDialog() {
        StubServer.start()
        val page = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // "token-1001" is accepted, and onSucc receives `true`.
        ask(page, "token-1001")
        assertEquals(listOf<Any?>(true), heard)
        // An expired token reaches onError with the auth message, and the router is sent to the
        // login route.
        ask(page, "expired")
        assertEquals(listOf<Any?>("鉴权失败，需要重新登录"), heard)
        assertOpened(RoutePaths.LOGIN)
        ask(page, "token-1002")
        assertEquals(listOf<Any?>("需要账号验证"), heard)
        assertOpened("safeVerify")
        // "token-1003" shows the server's message in an alert dialog.
        ask(page, "token-1003") { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("您的账号有一笔订单待处理，请联系客服", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // In the dialog case neither onSucc nor onError ran.
        assertTrue(heard.isEmpty())
    }

    @Test
    fun stats1WithEmptyDataIsASuccessCarryingTheMessage() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        object : ResultCallback<String>(page) {
            override fun onSucc(data: String?, msg: String?, extra: String?, id: Int) { heard += data }
            override fun onError(call: Call?, e: Exception, id: Int) { heard += e }
        }.onBody(null, """{"stats":1,"msg":"已提交","data":""}""", 0)
        assertEquals(listOf<Any?>("已提交"), heard)
    }
}
