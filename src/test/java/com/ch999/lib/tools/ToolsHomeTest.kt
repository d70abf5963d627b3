/*
 * Drives the tools home screen under Robolectric. With the user agreement accepted, it checks the
 * two tab titles and switches the pager to the second page. It then waits for that page's list to
 * show three rows and clicks each one: the first two start activities, the third shows a toast,
 * and the back icon finishes the activity. Without acceptance the screen finishes at once and
 * starts the main activity, whose dialog records acceptance on its positive button; after that the
 * tools screen stays open. A separate host checks that recreating a fragment activity keeps one
 * plain fragment.
 */
package com.ch999.lib.tools

import agreement.AgreementDialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch999.app.UI.MainActivity
import com.ch999.lib.tools.base.fragment.CommonFragmentActivity
import com.ch999.lib.tools.fastsend.view.FastSendActivity
import com.ch999.lib.tools.function.recorder.view.RecorderDetectActivity
import com.ch999.lib.tools.view.Ch999ToolsActivity
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.waitFor

/**
 * Minimal host whose createFragment returns a bare Fragment, so the recreation test can count
 * instances of exactly that class.
 */
class OneFragmentHost : CommonFragmentActivity() {
    override fun createFragment() = androidx.fragment.app.Fragment()
}

/** Tools home: two tabs, back closes, function rows open their route or run their own click; the agreement gate; a recreated fragment host. */
@RunWith(RobolectricTestRunner::class)
class ToolsHomeTest {
    /**
     * setup runs create, start and resume, so the agreement state has to be stored before this
     * call for the screen to stay open.
     */
    private fun open() = Robolectric.buildActivity(Ch999ToolsActivity::class.java).setup().get()

    @Test
    fun tabsBackAndFunctionRows() {
        AgreementDialog.agree(RuntimeEnvironment.getApplication())
        val activity = open()
        assertFalse(activity.isFinishing)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("概览", "功能"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        activity.findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(1, false)
        lateinit var list: RecyclerView
        // The second page's fragment appears later, so the loop polls for a fragment whose root is
        // a RecyclerView and lays it out at 480 by 800 on each pass, giving it child rows to
        // count.
        waitFor {
            val found = activity.supportFragmentManager.fragments.mapNotNull { it.view as? RecyclerView }.firstOrNull()
            found?.let { list = it; it.measure(0, 0); it.layout(0, 0, 480, 800) }
            found != null && found.childCount == 3
        }
        assertEquals("麦克风检测", list.getChildAt(0).findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        list.getChildAt(0).performClick()
        // nextStartedActivity removes the intent it returns, so each click is checked against the
        // intent that click alone produced.
        assertEquals(RecorderDetectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        list.getChildAt(1).performClick()
        assertEquals(FastSendActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        list.getChildAt(2).performClick()
        // The third row starts no activity; its own handler shows a toast reporting a count of 0.
        assertEquals("已放置 0 个设备监控小组件", ShadowToast.getTextOfLatestToast())

        activity.findViewById<android.view.View>(R.id.ivBack)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAgreementGoesToMainWhichAsks() {
        // No acceptance is stored in this test, so the tools screen finishes during setup and
        // hands over to MainActivity.
        val activity = open()
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs anything the click posted to the main looper, so isAgreed reads settled
        // state.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(AgreementDialog.isAgreed(RuntimeEnvironment.getApplication()))
        assertFalse(open().isFinishing)
    }

    @Test
    fun recreatedFragmentHostKeepsOneFragment() {
        // recreate destroys and rebuilds the activity with saved state; exactly one plain Fragment
        // afterwards shows the restored fragment is not joined by a second one from
        // createFragment.
        val host = Robolectric.buildActivity(OneFragmentHost::class.java).setup().recreate().get()
        assertEquals(1, host.supportFragmentManager.fragments.count { it.javaClass == androidx.fragment.app.Fragment::class.java })
    }
}
