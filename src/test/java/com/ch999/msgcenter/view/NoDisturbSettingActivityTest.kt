/*
 * Opens the do-not-disturb page for the channel given by the itemType extra. It checks that the
 * switch reflects the locally stored setting and that opening alone records nothing on the stub
 * server. Turning the switch off updates local storage at once and then reaches the server for
 * user 1001. It also checks each channel's description, including an empty one for channel 7.
 */
package com.ch999.msgcenter.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.ch999.msgcenter.R
import com.ch999.talsavik.util.UserSettingUtil
import com.kyleduo.switchbutton.SwitchButton
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.MsgCenterApi
import server.StubServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class NoDisturbSettingActivityTest {
    /**
     * itemType chooses the channel; itemName becomes the page title.
     */
    private fun open(itemType: Int) = Robolectric.buildActivity(NoDisturbSettingActivity::class.java,
        Intent().putExtra("itemType", itemType).putExtra("itemName", "频道$itemType")).setup().get()

    private fun NoDisturbSettingActivity.content() = findViewById<TextView>(R.id.tv_msg_content)!!.text.toString()

    @Test
    fun showsKeepsAndSendsTheChannelsSetting() {
        StubServer.start()
        AppConfig.putString("Authorization", "token-1001")
        UserSettingUtil.setNoDisturb(2, true)
        val a = open(2)
        val switch = a.findViewById<SwitchButton>(R.id.no_disturb_switch_btn)!!
        assertTrue(switch.isChecked)
        assertEquals("频道2", a.findViewById<TextView>(R.id.tv_msg_title)!!.text.toString())
        assertTrue(a.content().startsWith("Wow！购物节专场"))
        // opening sends nothing
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(MsgCenterApi.noDisturb(1001, 2))

        switch.isChecked = false
        assertFalse(UserSettingUtil.isNoDisturb(2))
        // The local setting changes at once; the server write arrives later, so it is polled.
        waitFor { MsgCenterApi.noDisturb(1001, 2) == false }

        assertTrue(open(3).content().startsWith("数码研究所"))
        assertTrue(open(1).content().startsWith("我是记录员"))
        assertEquals("", open(7).content())
        AppConfig.putString("Authorization", "")
    }
}
