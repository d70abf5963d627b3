/*
 * Tests BaseActivity through a minimal Screen subclass that counts clicks on a button filling the
 * screen. Touches go to the window's decor view as synthetic MotionEvents, and the main looper is
 * drained so that clicks land. The cases cover orientation, font scale, status bar color and
 * dialog, closing by edge swipe, cancelling tagged calls on destroy, fast-tap filtering, and the
 * offline banner that depends on policy consent.
 */
package com.ch999.baseres

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.ch999.talsavik.util.ResultCallback
import com.scorpio.baselib.http.HttpRequest
import config.HostConfig
import okhttp3.Call
import server.StubServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    /**
     * The button is the whole content view, so every tap reaches its click listener.
     */
    class Screen : BaseActivity() {
        var clicks = 0
        lateinit var button: Button
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            button = Button(this).apply { setOnClickListener { clicks++ } }
            setContentView(button)
        }
        /**
         * These are BaseActivity hooks that the test screen leaves empty.
         */
        override fun findViewById() {}
        override fun setUp() {}
        override fun refreshView() {}
    }

    private fun start() = Robolectric.buildActivity(Screen::class.java).setup()

    private fun touch(a: Screen, action: Int, x: Float) {
        // Down and up share one timestamp, so each tap looks instantaneous and two taps in a row
        // fall within any fast-click window.
        val t = SystemClock.uptimeMillis()
        a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100f, 0))
    }

    private fun tap(a: Screen, x: Float = 160f) {
        touch(a, MotionEvent.ACTION_DOWN, x)
        touch(a, MotionEvent.ACTION_UP, x)
        // The click runs only after idling because the view posts it on ACTION_UP.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun givesEveryScreenItsDefaults() {
        RuntimeEnvironment.setFontScale(1.3f)
        val a = start().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.requestedOrientation)
        // fontScale was set to 1.3, so reading 1 shows that BaseActivity resets the font scale.
        assertEquals(1f, a.resources.configuration.fontScale)
        assertEquals(a.getColor(R.color.es_w), a.window.statusBarColor)
        assertNotNull(a.dialog)
        // a drag from the left edge past half the width closes the screen
        touch(a, MotionEvent.ACTION_DOWN, 10f)
        touch(a, MotionEvent.ACTION_MOVE, 100f)
        touch(a, MotionEvent.ACTION_MOVE, 250f)
        touch(a, MotionEvent.ACTION_UP, 250f)
        assertTrue(a.isFinishing)
    }

    @Test
    fun destroyCancelsTheScreensCalls() {
        StubServer.start()
        val screen = start()
        val heard = mutableListOf<Any?>()
        HttpRequest().get().url(HostConfig.getApiHost() + "sc/products/isConfigTemplate/v1").addParam("ppid", "61000").tag(screen.get()).build()
            .execute(object : ResultCallback<Boolean>(null) {
                override fun onSucc(data: Boolean?, msg: String?, extra: String?, id: Int) { heard += data }
                override fun onError(call: Call, e: Exception, id: Int) { heard += e }
            })
        // The screen is destroyed right after the call starts. Waiting 300 ms and draining the
        // looper gives the stub server time to answer, and an empty list shows that no callback
        // ran, neither success nor error.
        screen.destroy()
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any?>(), heard)
    }

    @Test
    fun swallowsTheSecondOfTwoFastTaps() {
        val a = start().get()
        tap(a)
        tap(a)
        // The second tap is swallowed, so clicks goes from 0 to only 1.
        assertEquals(1, a.clicks)
        // while a list settles, taps are not filtered
        BaseActivity.setRecyclerViewScrollState(RecyclerView.SCROLL_STATE_SETTLING)
        tap(a)
        BaseActivity.setRecyclerViewScrollState(RecyclerView.SCROLL_STATE_IDLE)
        // Only the tap made while the list was settling passes, so clicks reaches 2. With
        // filtering turned off, both later taps count, giving 4.
        assertEquals(2, a.clicks)
        a.setbInterceptFastClick(false)
        tap(a)
        tap(a)
        assertEquals(4, a.clicks)
    }

    @Test
    fun showsTheNoNetworkBannerWhileOffline() {
        // The consent flag is static, so the test sets it back to false at the end for the other
        // tests.
        BaseActivity.setAgreePolicy(true)
        val a = start().get()
        val cm = a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network info is kept so the online state can be restored later.
        val online = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        a.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ShadowLooper.idleMainLooper()
        val banner = a.findViewById<android.view.View>(R.id.ll_wifi_cannot)
        assertNotNull(banner)
        banner!!.performClick()
        // Tapping the banner opens the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).nextStartedActivity.action)
        shadowOf(cm).setActiveNetworkInfo(online)
        a.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ShadowLooper.idleMainLooper()
        // Once back online, the banner view is removed, not just hidden.
        assertNull(a.findViewById(R.id.ll_wifi_cannot))
        BaseActivity.setAgreePolicy(false)
    }

    @Test
    fun withoutPolicyConsentNoBannerShows() {
        // Relies on the consent flag being false, as showsTheNoNetworkBannerWhileOffline leaves
        // it.
        val a = start().get()
        val cm = a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        a.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ShadowLooper.idleMainLooper()
        assertNull(a.findViewById(R.id.ll_wifi_cannot))
    }
}
