/*
 * Drives LoginActivity against the stub server. Each test fills in the mobile and password fields,
 * clicks login, and then checks the session token, cookie, user info, stores and where the screen
 * goes next. Before each test the server starts and the session is cleared, so every test begins
 * logged out. The last test covers the reverse path, where LoginRedirect clears state, opens login
 * and broadcasts a logout.
 */
package com.ch999.user

import android.content.Intent
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import ch999.app.UI.MainActivity
import ch999.app.UI.PririlixApplication
import ch999.app.UI.helper.LoginRedirect
import ch999.app.UI.helper.LogoutHelper
import com.ch999.talsavik.data.BaseInfo
import com.ch999.talsavik.util.LoginNavigator
import com.ch999.talsavik.util.SessionUtils
import com.ch999.talsavik.dependency.DependencyProvider
import com.ch999.talsavik.dependency.Store
import config.AppConfig
import config.HostConfig
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * A getter, so the application is fetched again on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication() as PririlixApplication

    @Before
    fun signedOut() {
        StubServer.start()
        SessionUtils.clearSession(app)
    }

    private fun loginWith(intent: Intent, mobile: String, password: String): ActivityController<LoginActivity> {
        // Built from the given intent, so extras such as the redirect reach the screen.
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        val login = controller.get()
        login.findViewById<EditText>(R.id.et_login_mobile)!!.setText(mobile)
        login.findViewById<EditText>(R.id.et_login_password)!!.setText(password)
        // The click only starts the login request. Callers wait for its outcome.
        login.findViewById<android.view.View>(R.id.btn_login)!!.performClick()
        return controller
    }

    @Test
    fun checkLoginOpensLoginAndLoginKeepsSessionAndUser() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val heard = mutableListOf<Boolean>()
        // Logged out, so checkLogin opens the login screen. Its subscriber receives true only once
        // a login succeeds.
        BaseInfo.getInstance(app).checkLogin().subscribe { heard += it }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, opened.component!!.className)

        // A wrong password toasts the error. The screen stays open and the session stays empty.
        val wrong = loginWith(opened, "13800000001", "000000")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(SessionUtils.isLogin(app) || wrong.get().isFinishing)

        // A second screen built from the same intent, this time with the right password.
        val login = loginWith(opened, "13800000001", "123456")
        waitFor { login.get().isFinishing }
        // Without a redirect extra, a successful login just finishes the screen.
        assertNull(shadowOf(login.get()).nextStartedActivity) // no redirect: it just closes
        login.destroy()
        assertEquals(listOf(true), heard)
        assertEquals("token-1001", AppConfig.getString("Authorization", ""))
        val cookie = app.getSharedPreferences("cookie", 0).getString("cookie", "")
        // The cookie is stored as one string, exactly in this form.
        assertEquals("SESSION=token-1001; Path=/; HttpOnly", cookie)
        val info = BaseInfo.getInstance(app).info
        assertEquals(listOf("1001", "张三", "13800000001", 530, "昆明市", 2), listOf(info.userId, info.userName, info.userMobile, info.cityId, info.cityName, info.memberLevel))
        // Now logged in, checkLogin emits true straight away, with no login screen opened.
        BaseInfo.getInstance(app).checkLogin().subscribe { heard += it }
        assertEquals(listOf(true, true), heard)
        main.finish()
    }

    @Test
    fun aStaffLoginGoesOnToTheRedirectAndKeepsTheStores() {
        // The redirect extra is URL-encoded, as the router passes it.
        val redirect = URLEncoder.encode(HostConfig.getMobileHost() + "/member", "UTF-8")
        val login = loginWith(Intent(app, LoginActivity::class.java).putExtra("redirect", redirect), "13800000004", "123456")
        waitFor { login.get().isFinishing }
        val next = shadowOf(login.get()).nextStartedActivity // UrlRouter: the member tab
        // The member page redirect opens MainActivity at tab index 4.
        assertEquals(listOf(MainActivity::class.java.name, 4), listOf(next.component!!.className, next.getIntExtra("index", -1)))
        // The staff account's stores are kept in DependencyProvider, and its member level is 0.
        assertEquals(listOf(Store(5, "总店"), Store(7, "二店")), DependencyProvider.stores)
        assertEquals(0, BaseInfo.getInstance(app).info.memberLevel)
    }

    @Test
    fun redirectOpensLoginThenClearsStateAndLogsOut() {
        // Starts logged in and with a store, so the clearing done by the redirect can be seen.
        SessionUtils.saveSession(app, "token-1001", "SESSION=token-1001")
        DependencyProvider.stores = listOf(Store(5, "总店"))
        val logouts = mutableListOf<Intent>()
        app.registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(c: android.content.Context, i: Intent) { logouts += i }
        }, android.content.IntentFilter(LogoutHelper.ACTION_LOGOUT))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        LoginRedirect.redirectToLogin(main)

        // The login intent may be started from either the application or the activity, so both
        // shadows are checked.
        val opened = shadowOf(app).nextStartedActivity ?: shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, opened.component!!.className)
        // The names extra sent with the login intent includes the login screen's own class name.
        assertTrue(opened.getStringArrayListExtra(LoginNavigator.EXTRA_ACTIVITY_NAMES)!!.contains(LoginActivity::class.java.name))
        assertFalse(SessionUtils.isLogin(app))
        // The cookie entry is removed, not set to an empty string.
        assertEquals(null, app.getSharedPreferences("cookie", 0).getString("cookie", null))
        assertTrue(DependencyProvider.stores.isEmpty())
        // Running the main looper delivers the logout broadcast, which must arrive exactly once.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, logouts.size)
    }
}
