package com.ch999.im.imui.kulakeyboard.panel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import com.beetle.bauhinia.db.message.Text
import androidx.recyclerview.widget.RecyclerView
import com.ch999.im.imui.R
import com.ch999.im.imui.kulakeyboard.utils.PanelDataHelper
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsFuncView
import com.ch999.imjiuji.openChat
import com.ch999.commonUI.DensityUtils
import com.ch999.imjiuji.realm.`object`.IMProductDataBean
import dao.ProductDao
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CExpressionPanelTest {
    @Test
    fun emojiPagesFillTheToolbarAndFollowItAndMoreMenuCallsBack() {
        val chat = openChat()
        chat.findViewById<View>(R.id.btn_expression)!!.performClick()
        val pager = chat.findViewById<EmoticonsFuncView>(R.id.emoticons_func_view)!!
        // The toolbar's first child holds one tab per emoji set.
        val tools = (chat.findViewById<ViewGroup>(R.id.emoticons_tool_bar_view)!!.getChildAt(0) as ViewGroup)
        fun selected() = (0 until tools.childCount).filter { tools.getChildAt(it).isSelected }

        // the two emoji sets are on the toolbar; a tap on the second pages to it and marks it
        assertEquals(2, tools.childCount)
        assertEquals(2, pager.adapter!!.count)
        tools.getChildAt(1).performClick()
        assertEquals(1, pager.currentItem)
        assertEquals(listOf(1), selected())
        // Paging by code moves the toolbar selection too.
        pager.currentItem = 0
        assertEquals(listOf(0), selected())

        // a tapped emoji goes into the text at the cursor: two taps, two emoji, and send sends them
        shadowOf(Looper.getMainLooper()).idle()
        // The grid is picked by its first emoji, so the order of the pager's children is not
        // assumed.
        val grid = (0 until pager.childCount).map { pager.getChildAt(it) as GridView }.first { it.adapter.getItem(0) == "😀" }
        grid.performItemClick(null, 0, 0)
        grid.performItemClick(null, 1, 1)
        assertEquals("😀😁", chat.getInputPanel().getEtChat().text.toString())
        chat.getInputPanel().getBtnSend().performClick()
        assertEquals("😀😁", (chat.getMessageList().last().content as Text).body.text)

        // hiding the emoji panel reloads the panel data; its height is the keyboard's plus 22 dp
        val reloads = mutableListOf<Boolean>()
        // The current PanelDataHelper is replaced to record each reload and its argument.
        PanelDataHelper.current = PanelDataHelper { reloads += it }
        val emoji = chat.findViewById<CExpressionPanel>(R.id.expression_panel)!!
        emoji.reset()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.GONE, true), listOf(emoji.visibility, reloads.single()))
        // 260 dp is the keyboard height in this setup.
        assertEquals(DensityUtils.dp2px(chat, 260f) + DensityUtils.dp2px(chat, 22f), emoji.getPanelHeight())

        // the more panel: four columns of icon and name; "浏览足迹" lists the consulted products
        ProductDao.getInstance().save(listOf(IMProductDataBean().apply { ppid = "61002"; name = "Pririlix 耳机 Pro" }))
        chat.findViewById<View>(R.id.btn_multimedia)!!.performClick()
        val more = chat.findViewById<RecyclerView>(R.id.recycler_view)!!
        shadowOf(Looper.getMainLooper()).idle()
        // The more panel holds two items here.
        assertEquals(2, more.adapter!!.itemCount)
        // The first item, "浏览足迹", opens a list dialog of the saved products.
        more.getChildAt(0).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Pririlix 耳机 Pro", dialog.listView.adapter.getItem(0))
    }
}
