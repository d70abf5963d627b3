package com.ch999.imjiuji.activity.view.helper

import android.view.View
import android.widget.TextView
import com.beetle.bauhinia.db.PeerMessageDB
import com.beetle.bauhinia.db.message.Text
import com.ch999.im.imui.R
import com.ch999.imjiuji.activity.ImChatActivity
import com.ch999.imjiuji.openChat
import com.ch999.imjiuji.realm.`object`.IMProductDataBean
import com.ch999.talsavik.util.CacheUtil
import com.ch999.talsavik.util.ChatStatusUtils
import config.AppConfig
import config.HostConfig
import dao.OrderDao
import dao.ProductDao
import entrance.ChatEntranceParser
import http.JiujiHttp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer
import server.chatting
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class IMChatWelcomeInfoHelperTest {
    /** Reports the entrance (product 61002) once more; the server's count of such reports. */
    private fun entranceTimes() = runBlocking {
        // Every read posts another report, so calling this also raises the count it returns.
        JiujiHttp.post(Map::class.java, HostConfig.getApiHost() + "imservice/api/entrance/upload/v1")
            .addParam("fromType", "product").addParam("fromId", "61002").await()["times"] as Double
    }

    @Test
    fun openingTheChatReportsTheEntranceFetchesAndSavesProductAndOrderAndShowsTheWelcome() {
        StubServer.start()
        AppConfig.putString("Authorization", "token-1001")
        val before = entranceTimes()
        PeerMessageDB.getInstance().clear() // no history: the welcome comes first
        val chat = openChat("?fromType=product&fromId=61002&productType=1&orderId=88001&orderType=1")
        // The two messages are the welcome tip and the product card. The sleep then lets the
        // product, order and config work finish before it is checked.
        waitFor { chat.getMessageList().size >= 2 }
        Thread.sleep(500)

        // the consulted product was reported, fetched (its id copied from uqId) and saved; so was the order
        assertEquals(before + 2, entranceTimes(), 0.0)
        assertEquals("Pririlix 耳机 Pro", ProductDao.getInstance().all().single { it.ppid == "61002" }.name)
        assertEquals("新机订单", OrderDao.getInstance().all().single { it.id == 88001L }.getOderName()?.name)

        // a default entry: the welcome tip, then the product card; the config is cached and its chips shown
        val messages = chat.getMessageList()
        assertEquals("您好，欢迎咨询在线客服，请问有什么可以帮您？", (messages[0].content as Text).body.text)
        assertEquals("61002", (Text.parserExtras(messages[1]) as IMProductDataBean).ppid)
        assertEquals(1, chat.welcomeHelper.welcomeMessageCount)
        assertTrue(CacheUtil.getImWelcomeConfig().contains("人工客服"))
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.ll_need_menu)!!.visibility)
        assertEquals("查物流", chat.findViewById<TextView>(R.id.tv_name)!!.text.toString())
    }

    @Test
    fun theFirstMessageStartsAConsultationSoTheNextOpenHasNoSecondWelcomeTillTheUserEndsIt() {
        val welcome = "您好，欢迎咨询在线客服，请问有什么可以帮您？"
        val chat = openChat()
        // Only a text message with exactly the welcome wording counts; the safe cast skips the
        // product card and other kinds.
        fun ImChatActivity.welcomed() = getMessageList().any { (it.content as? Text)?.body?.text == welcome }
        waitFor { chat.welcomed() }
        chat.getInputPanel().getEtChat().setText("你好")
        chat.getInputPanel().getBtnSend().performClick()
        // The stub backend must mark the token as chatting before the reopens, so that the restart
        // case below can rely on it.
        waitFor { chatting("token-1001") }

        // the next open, and one after a restart (from the backend's flag): the close bar, no second welcome
        fun reopen() = Robolectric.buildActivity(ImChatActivity::class.java, chat.intent).setup().get().also {
            waitFor { it.findViewById<View>(R.id.ll_function_bar)!!.isShown && it.getMessageList().isNotEmpty() }
            assertFalse(it.welcomed())
        }
        reopen()
        // Clearing the local flags acts as a restart, so the second reopen can learn of the
        // consultation only from the backend's flag.
        ChatStatusUtils.isChatting = false
        ChatEntranceParser.sessionActive = false
        val again = reopen()

        // 结束咨询 ends it here and at the backend: the bar goes and the next open welcomes again
        again.findViewById<View>(R.id.ll_exit_chat)!!.performClick()
        // This waits for the backend to clear first, so the check below covers both the local flag
        // and the bar after both sides have ended.
        waitFor { !chatting("token-1001") }
        assertFalse(ChatStatusUtils.isChatting || again.findViewById<View>(R.id.ll_function_bar)!!.isShown)
        val fresh = Robolectric.buildActivity(ImChatActivity::class.java, chat.intent).setup().get()
        waitFor { fresh.welcomed() }
    }
}
