package com.ch999.im.imui.kulakeyboard.panel

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.ch999.im.imui.R
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.imjiuji.openChat
import com.freddy.kulakeyboard.library.PanelType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CInputPanelTest {
    /**
     * Panel types in the order the listener reports them.
     */
    private val panels = mutableListOf<PanelType>()

    private fun touch(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0))

    @Test
    fun sendButtonFollowsTextPanelsSwitchVoiceModeChipsAndSalesTip() {
        val chat = openChat()
        val panel = chat.getInputPanel()
        // the welcome flow has set its need-menu chips
        waitFor { chat.findViewById<View>(R.id.ll_need_menu)!!.visibility == View.VISIBLE }
        panel.setOnLayoutAnimatorHandleListener { type, _, _, _, _, _ -> panels += type }

        // the send button shows once there is text (after the 200 ms pause), enabled in another colour, and hides when it is gone
        fun sendColour() = (panel.getBtnSend().background as GradientDrawable).color!!.defaultColor
        val disabled = sendColour()
        panel.getEtChat().setText("你好")
        // The send button updates after a 200 ms pause in typing, so the test waits for it.
        waitFor { panel.getBtnSend().visibility == View.VISIBLE }
        assertNotEquals(disabled, sendColour())
        panel.getEtChat().setText("")
        waitFor { panel.getBtnSend().visibility == View.GONE }

        // emoji, back to the keyboard, more, then the keyboard closes: the screen shows the panel asked for
        val emoji = chat.findViewById<View>(R.id.expression_panel)!!
        val more = chat.findViewById<View>(R.id.more_panel)!!
        chat.findViewById<View>(R.id.btn_expression)!!.performClick()
        assertEquals(View.VISIBLE, emoji.visibility)
        // A second tap on the emoji button returns to the keyboard, reported as INPUT_MOTHOD.
        chat.findViewById<View>(R.id.btn_expression)!!.performClick()
        assertEquals(View.GONE, emoji.visibility)
        chat.findViewById<View>(R.id.btn_multimedia)!!.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(emoji.visibility, more.visibility))
        chat.findViewById<View>(R.id.btn_multimedia)!!.performClick()
        assertEquals(View.GONE, more.visibility)
        // Closing the soft keyboard reports NONE.
        panel.onSoftKeyboardClosed()
        assertEquals(listOf(PanelType.EXPRESSION, PanelType.INPUT_MOTHOD, PanelType.MORE, PanelType.INPUT_MOTHOD, PanelType.NONE), panels)

        // voice mode: the hold-to-talk button replaces the text row; holding it records
        chat.findViewById<View>(R.id.btn_voice_or_text)!!.performClick()
        val voice = chat.findViewById<View>(R.id.btn_voice)!!
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(voice.visibility, chat.findViewById<View>(R.id.ll_input)!!.visibility))
        // Entering voice mode also hides the more panel.
        assertEquals(View.GONE, more.visibility)
        touch(voice, MotionEvent.ACTION_DOWN)
        touch(voice, MotionEvent.ACTION_UP)
        // Entering voice mode and the press and release of the button add these three in order.
        assertEquals(listOf(PanelType.VOICE, PanelType.BLANK, PanelType.VOICE), panels.takeLast(3))
        chat.findViewById<View>(R.id.btn_voice_or_text)!!.performClick()
        assertEquals(View.GONE, voice.visibility)

        // need-menu chips replace the function bar; a tap calls back with its menu
        val picked = mutableListOf<String?>()
        panel.setNeedMenus(listOf(IMWelcomeInfoBean.MainMenusBean().apply { text = "查订单" })) { picked += it.text }
        // The chips appear on the main looper; 50 ms of idling lays them out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // tv_name finds the first chip.
        val chip = chat.findViewById<TextView>(R.id.tv_name)!!
        assertEquals("查订单", chip.text.toString())
        chip.performClick()
        assertEquals(listOf<String?>("查订单"), picked)

        // sales-tip mode hides the voice and emoji buttons and asks for a sales tip; leaving restores them
        panel.enterSalesTipMode()
        assertEquals("查询销售技巧", panel.getEtChat().hint)
        assertEquals(View.GONE, chat.findViewById<View>(R.id.btn_expression)!!.visibility)
        panel.exitSalesTipMode()
        // Leaving sales-tip mode shows the voice button again.
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.btn_voice_or_text)!!.visibility)
    }
}
